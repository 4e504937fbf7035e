/*
 * Callback of a one-off request: the result on success, the error message on failure.
 */
package alnera.ru.domain.requests

interface RequestInterface<T> {

    fun onSuccess(result: T)

    fun onError(message: String)
}
