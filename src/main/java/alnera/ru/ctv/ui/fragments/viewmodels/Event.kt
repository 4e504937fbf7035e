/*
 * A one-shot event as delivered by StateViewModel.events: getContentIfNotHandled hands the content
 * out once and null after that, so a re-subscribed screen does not act on it twice.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
