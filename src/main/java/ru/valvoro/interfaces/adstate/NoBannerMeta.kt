package ru.valvoro.interfaces.adstate

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** No ad to show. Its promises are already complete: no data, and this meta. */
object NoBannerMeta : AdMeta {
    val dataPromise: Deferred<Any?> = CompletableDeferred(null)

    val metaPromise: Deferred<AdMeta> = CompletableDeferred(this)
}
