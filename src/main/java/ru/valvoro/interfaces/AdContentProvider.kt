package ru.valvoro.interfaces

import kotlinx.coroutines.Deferred
import ru.valvoro.interfaces.adstate.AdMeta

/** Gives the view of one kind of ad, its loaded data and what is known of it. */
interface AdContentProvider<T> {
    fun adView(): T?

    suspend fun getData(): Deferred<*>

    suspend fun getMeta(): Deferred<AdMeta>
}
