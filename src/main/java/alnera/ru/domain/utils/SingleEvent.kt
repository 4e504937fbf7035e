/*
 * Wraps a value posted through LiveData so it is handled once: getContentIfNotHandled gives it
 * the first time and null afterwards, peekContent gives it always.
 */
package alnera.ru.domain.utils

open class SingleEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
