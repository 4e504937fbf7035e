/*
 * State of a value loaded by the common repositories' flows: still loading, loaded, or failed.
 * A failure is either a plain one or carries the server's message (RequestError) or the
 * exception's message (NetworkError).
 */
package alnera.ru.common.domain.utils

sealed class DataState<out T> {

    object Loading : DataState<Nothing>()

    data class Data<out T>(val item: T) : DataState<T>()

    sealed class Error(open val message: String = "") : DataState<Nothing>() {

        object DefaultError : Error()

        data class RequestError(override val message: String) : Error(message)

        data class NetworkError(override val message: String) : Error(message)
    }
}
