/*
 * Result of a config or region read: still loading, nothing there, or the value (Info).
 */
package alnera.ru.domain.models

sealed class Data<out T> {

    object Loading : Data<Nothing>()

    object Empty : Data<Nothing>()

    data class Info<out T>(val item: T) : Data<T>()
}
