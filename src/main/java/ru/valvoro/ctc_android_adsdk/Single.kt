/*
 * Awaits the deferreds in order and returns the first value that f rejects.
 */
package ru.valvoro.ctc_android_adsdk

import kotlinx.coroutines.Deferred

suspend fun <U> single(iter: Iterator<Deferred<U>>, f: suspend (U) -> Boolean) : U? {
    if (!iter.hasNext()) {
        return null
    }
    val result = iter.next().await() ?: return null
    if (!f(result)) {
        return result
    } else {
        // If the rest yields null, because it ran out or hit a null, this value is returned.
        return single(iter, f) ?: result
    }
}
