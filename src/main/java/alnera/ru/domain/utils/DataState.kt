/*
 * State of a value loaded by the playlist repository's Rx streams: still loading, loaded, or
 * failed with an optional message.
 */
package alnera.ru.domain.utils

sealed class DataState<out T> {

    object Loading : DataState<Nothing>()

    data class Data<out T>(val item: T) : DataState<T>()

    data class Error(val message: String? = null) : DataState<Nothing>()
}
