/*
 * Identifies payment providers as singleton objects, used to tag provider-side purchase errors.
 */
package alnera.ru.common.domain.models.billing

sealed interface PaymentProvider {
    data object Google : PaymentProvider
    data object YooKassa : PaymentProvider
    data object Pix : PaymentProvider
}
