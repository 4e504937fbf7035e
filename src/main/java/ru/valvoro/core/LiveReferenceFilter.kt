package ru.valvoro.core

import java.lang.ref.WeakReference

/** True while the referenced object has not been garbage-collected. */
object LiveReferenceFilter : (WeakReference<*>) -> Boolean {

    /**
     * Only a snapshot: the referent may be collected right after returning true.
     */
    override fun invoke(reference: WeakReference<*>): Boolean = reference.get() != null
}
