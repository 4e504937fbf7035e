/*
 * Events the player and its API layer report to the statistic tracker: init, ad creatives and
 * slots by AdType, main content end, pause and errors. It also covers API HTTP and parse failures,
 * blackout, first play, stream failure and tracker release.
 */
package ru.welsavia.channelone.tv1player.tracker.internal

import ru.welsavia.channelone.tv1player.player.model.AdType
import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType

/**
 * Player and API events reported to the statistic tracker.
 */
interface ValvoroStatiscticCallbacks {
    fun playerInitComplete()
    fun creativeRequest(type: AdType)
    fun creativeEnd(type: AdType)
    fun adSlotEnd(type: AdType)
    fun mainContentEnd()
    fun mainContentPauseEnd()
    fun mainContentError(title: String?, throwable: Throwable?, errorId: String?, errorType: ErrorCodeType?)

    /**
     * An error known only by its cause.
     */
    fun mainContentError(throwable: Throwable?) {
        // Uses the message as the title and leaves errorId and errorType null; a null throwable
        // gives all nulls.
        mainContentError(throwable?.message, throwable, null, null)
    }
    fun creativeError(type: AdType?, error: Throwable)
    fun advertClick(type: AdType)
    fun onApiRequestHttpErrorCode(code: Int, apiUrl: String, response: Throwable?)
    fun onApiParseResponseError(apiUrl: String, exception: Throwable?)
    fun creativeSkip(type: AdType)
    fun creativeStart(type: AdType)
    fun blackoutStart()
    fun firstPlayOrAd()
    fun streamFail(cause: Throwable)
    fun releaseTracker()
}
