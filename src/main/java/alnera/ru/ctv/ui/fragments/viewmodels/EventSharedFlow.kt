/*
 * The shared flow behind StateViewModel.events: emitEvent wraps each value in an Event.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import kotlinx.coroutines.flow.MutableSharedFlow

class EventSharedFlow<T> : MutableSharedFlow<Event<T>> by MutableSharedFlow() {

    suspend fun emitEvent(value: T) {
        emit(Event(value))
    }
}
