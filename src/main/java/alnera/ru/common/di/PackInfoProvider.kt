/*
 * Supplies the subscription pack fields sent as form fields with playlist requests.
 */
package alnera.ru.common.di

interface PackInfoProvider {
    fun providePurchaseFlow(): Map<String, Any>
}
