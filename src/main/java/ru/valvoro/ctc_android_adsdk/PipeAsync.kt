/*
 * Starts a GlobalScope coroutine that passes this collection's iterator and a condition, which
 * accepts everything by default, to single and returns the resulting Deferred.
 */
package ru.valvoro.ctc_android_adsdk

import kotlin.experimental.ExperimentalTypeInference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

@OptIn(ExperimentalTypeInference::class)
fun <U, T : Collection<Deferred<U>>> T.pipeAsync(@BuilderInference condition: suspend (U) -> Boolean = { true }) = GlobalScope.async {
    return@async single(iterator(), condition)
}
