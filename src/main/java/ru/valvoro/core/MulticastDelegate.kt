package ru.valvoro.core

import java.lang.ref.WeakReference

/**
 * Holds listeners weakly and calls each live one; a listener nothing else keeps is dropped at the
 * next call.
 */
class MulticastDelegate<T> {
    private val delegates = mutableListOf<WeakReference<T>>()

    fun addDelegate(delegate: T) {
        synchronized(delegates) { delegates.add(WeakReference(delegate)) }
    }

    /** Calls action on a snapshot, so a listener may add listeners while called. */
    operator fun invoke(action: (T) -> Unit) {
        val live = synchronized(delegates) {
            delegates.retainAll(LiveReferenceFilter)
            delegates.mapNotNull { it.get() }
        }
        live.forEach(action)
    }
}
