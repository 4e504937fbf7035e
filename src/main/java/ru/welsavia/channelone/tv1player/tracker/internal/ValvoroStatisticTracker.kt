/*
 * Turns player, ad and API events into tracking requests. Each event method builds a new
 * MustacheContainer named for the event, fills the fields for that event and, in most cases, the
 * player timers read from TimeCountsResolver. trackEvent then runs each URL template for that
 * event through the shared TrackingMustacheResolver and passes each result to
 * ValvoroTrackingNetworkClient. The config setters write into that resolver, so a value set before
 * an event shows up in its URLs. measureAdLoadingTime stores a duration that creativeStart reports
 * later.
 */
package ru.welsavia.channelone.tv1player.tracker.internal

import android.content.Context
import ru.welsavia.channelone.tv1player.ValvoroSDK
import ru.welsavia.channelone.tv1player.api.model.OrbitTrackingData
import ru.welsavia.channelone.tv1player.epg.EpgProvider
import ru.welsavia.channelone.tv1player.player.model.AdType
import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType
import ru.welsavia.channelone.tv1player.tracker.internal.model.MustacheContainer
import ru.welsavia.channelone.tv1player.tracker.internal.model.StreamType
import ru.welsavia.channelone.tv1player.tracker.internal.model.TrackingInfo
import ru.welsavia.channelone.tv1player.tracker.internal.model.TrackingMustacheResolver
import ru.welsavia.channelone.tv1player.tracker.internal.model.ValvoroTrackingHolder

internal class ValvoroStatisticTracker(val trackingInfo: TrackingInfo) : ValvoroStatiscticCallbacks {

    /**
     * Also makes the context the SDK's one, so the tracker's user id can be stored.
     */
    constructor(context: Context, trackingInfo: TrackingInfo) : this(trackingInfo) {
        // This body runs only after the primary constructor and all property initializers have
        // finished, so the SDK is initialized once the tracker is fully built.
        ValvoroSDK.init(context)
    }

    /**
     * This one resolver keeps the state set by the setter methods, and every URL built afterwards
     * reads it, so a setter changes later events but never ones already sent.
     */
    private var mustacheResolver = TrackingMustacheResolver()
    /**
     * Most event methods call getCurrentPlayerTimersAndClear on it, so what each event reports
     * depends on which event read the timers before it.
     */
    private val timeCountsResolver = TimeCountsResolver()
    /**
     * The adTimer starts at 0 and is never reset after creativeStart, so a second creativeStart
     * with no new measurement reports the same loading time again.
     */
    private val adTimer = AdTimer()
    /**
     * Gives outside code the same timeCountsResolver instance under the TrackerTimerStateChanger
     * type, so it can drive the timers that the events here read.
     */
    val trackerTimerStateChanger: TrackerTimerStateChanger
        get() = timeCountsResolver

    // player
    override fun playerInitComplete() {
        val container = createEventMustacheContainer("init_end")
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.initCompleteTrackingUrls, container)
    }

    override fun creativeRequest(type: AdType) {
        // Unlike most events, an ad request reads no timers, so it leaves them for the next event
        // that does.
        val container = createEventMustacheContainer("ad_request_no_wrapper")
        container.adPosition = type
        trackEvent(trackingInfo.events.adRequestNoWrapperTrackingUrls, container)
    }

    override fun creativeEnd(type: AdType) {
        val container = createEventMustacheContainer("client_creative_end")
        container.adPosition = type
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.creativeEndTrackingUrls, container)
    }

    override fun adSlotEnd(type: AdType) {
        val container = createEventMustacheContainer("client_ad_block_end")
        container.adPosition = type
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.adBlockEndTrackingUrls, container)
    }

    override fun mainContentEnd() {
        val container = createEventMustacheContainer("content_end")
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.contentEndTrackingUrls, container)
    }

    /**
     * The heartbeat is not part of the callbacks interface, so the caller must call it on its own
     * schedule.
     */
    fun heartbeat() {
        val container = createEventMustacheContainer("heartbeat")
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.heartbeatTrackingUrls, container)
    }

    fun heartbeatTns() {
        // The TNS heartbeat attaches no timers and no extra fields, only the event name and time
        // set in createEventMustacheContainer.
        val container = createEventMustacheContainer("heartbeat_tns")
        trackEvent(trackingInfo.events.heartbeatTnsTrackingUrls, container)
    }

    override fun mainContentPauseEnd() {
        val container = createEventMustacheContainer("pause_end")
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.pauseEndTrackingUrls, container)
    }

    override fun mainContentError(title: String?, throwable: Throwable?, errorId: String?, errorType: ErrorCodeType?) {
        val container = createEventMustacheContainer("error")
        container.errorTitle = title
        container.setErrorAdv(throwable, errorId)
        // A null errorType gives a null errorCode, and Kotlin's toString on a null value yields
        // the text "null", which becomes the stored code.
        container.errorCode = errorType?.errorCode.toString()
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.errorTrackingUrls, container)
    }

    override fun creativeError(type: AdType?, error: Throwable) {
        val container = createEventMustacheContainer("adserror")
        // The title and the advanced error details both come from the throwable, with no error id
        // passed in.
        container.setErrorTitle(error)
        container.setErrorAdv(error, null)
        container.adPosition = type
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.adsErrorTrackingUrls, container)
    }

    override fun advertClick(type: AdType) {
        val container = createEventMustacheContainer("advert_click")
        container.adPosition = type
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.advertClickTrackingUrls, container)
    }

    override fun onApiRequestHttpErrorCode(code: Int, apiUrl: String, response: Throwable?) {
        val container = createEventMustacheContainer("apierror")
        // The same API2RE code is used as errorId and passed to setErrorAdv, and setErrorAdv is
        // skipped when response is null.
        val errorCode = ErrorCodeType.API2RE.errorCode.toString()
        container.errorId = errorCode
        // For example, code 503 gives the title "Http response has error 503".
        container.errorTitle = "Http response has error $code"
        response?.let {
            container.setErrorAdv(it, errorCode)
        }
        container.apiUrl = apiUrl
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.apiErrorUrls, container)
    }

    override fun onApiParseResponseError(apiUrl: String, exception: Throwable?) {
        val container = createEventMustacheContainer("apierror")
        // This works like the HTTP error path, but uses the API2PE code and a fixed title, and it
        // sends to the same apiErrorUrls.
        val errorCode = ErrorCodeType.API2PE.errorCode.toString()
        container.errorId = errorCode
        container.errorTitle = "Response data parse error"
        exception?.let {
            container.setErrorAdv(it, errorCode)
        }
        container.apiUrl = apiUrl
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.apiErrorUrls, container)
    }

    override fun creativeSkip(type: AdType) {
        // A creative skip is reported under the ad block skip event name and URLs, not under
        // separate creative ones.
        val container = createEventMustacheContainer("client_ad_block_skip")
        container.adPosition = type
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.adBlockSkipTrackingUrls, container)
    }

    override fun creativeStart(type: AdType) {
        val container = createEventMustacheContainer("client_creative_start")
        container.adPosition = type
        // Takes the value from the last measureAdLoadingTime, or 0 if nothing has been measured
        // yet.
        container.adLoadingTime = adTimer.adParseTime
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.startCreativeTrackingUrls, container)
    }

    override fun blackoutStart() {
        val container = createEventMustacheContainer("client_blackout_start")
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.blackoutStartTrackingUrls, container)
    }

    override fun firstPlayOrAd() {
        val container = createEventMustacheContainer("first_play_or_ad")
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        trackEvent(trackingInfo.events.firstPlayOrAdUrls, container)
    }

    override fun streamFail(cause: Throwable) {
        val container = createEventMustacheContainer("stream_fail")
        container.timers = timeCountsResolver.getCurrentPlayerTimersAndClear()
        container.setErrorTitle(cause)
        container.setErrorAdv(cause, null)
        trackEvent(trackingInfo.events.streamFailUrls, container)
    }

    override fun releaseTracker() {
        // Only the timer resolver is released. The mustache resolver's state and trackingInfo stay
        // as they are.
        timeCountsResolver.release()
    }
    // player end

    // config
    fun setEpgProvider(epgProvider: EpgProvider) {
        // The EPG provider is kept in the shared resolver, so URLs built after this call can use
        // it.
        mustacheResolver.setEpgProvider(epgProvider)
    }

    // ad loading timer
    suspend fun measureAdLoadingTime(methodToMeasure: suspend () -> Unit) {
        // Measures wall-clock time around the suspended call: a start of 1000 ms and an end of
        // 1450 ms store 450. If methodToMeasure throws, the assignment never runs and the previous
        // value stays.
        val startTimeMs = System.currentTimeMillis()
        methodToMeasure()
        adTimer.adParseTime = System.currentTimeMillis() - startTimeMs
    }

    fun setBlackoutFlag(flag: StreamType) {
        mustacheResolver.setWasBlackoutedMustache(flag)
    }

    fun setStreamFormat(streamFormat: String) {
        mustacheResolver.setStreamFormat(streamFormat)
    }

    fun setCdnDomain(cdnDomain: String) {
        mustacheResolver.setCdnDomain(cdnDomain)
    }

    fun setStreamPath(path: String) {
        mustacheResolver.setStreamPath(path)
    }

    fun setOnPipMode(isOnPipMode: Boolean) {
        mustacheResolver.setPipAttribute(isOnPipMode)
    }

    fun setSubtitlesEnabled(isSubtitlesEnabled: Boolean) {
        mustacheResolver.setSubtitlesAtribute(isSubtitlesEnabled)
    }

    fun replaceDataFromOrbit(orbitTrackingData: OrbitTrackingData) {
        // Event methods read their URL lists from trackingInfo on every call, so changing its data
        // here redirects all later events.
        trackingInfo.replaceData(orbitTrackingData)
    }

    /**
     * The stream time (epoch ms) of the picture on screen, from the stream metadata.
     */
    fun setActualTimestamp(actualTimestamp: Long) {
        mustacheResolver.setActualTimestamp(actualTimestamp)
    }

    fun setSdkConfigUrl(sdkConfigUrl: String) {
        mustacheResolver.setSdkConfigUrl(sdkConfigUrl)
    }

    // private methods
    private fun createEventMustacheContainer(eventName: String): MustacheContainer {
        val container = MustacheContainer()
        // Each event gets its own container with a fresh time, so fields set for one event cannot
        // carry over into another.
        container.setEventName(eventName)
        container.refreshTime()
        return container
    }

    private fun trackEvent(urls: List<String>, container: MustacheContainer) {
        // An empty URL list sends nothing. Each template is resolved separately but with the same
        // container, so every URL for one event carries the same values.
        for (url in urls) {
            val validUrl = mustacheResolver.createValidUrl(container, url)
            sendTrackingUrlToService(validUrl, container.eventName)
        }
    }

    private fun sendTrackingUrlToService(url: String, eventType: String) {
        // The container's event name goes with each URL as the holder's event type.
        val holder = ValvoroTrackingHolder(eventType, url)
        ValvoroTrackingNetworkClient.trackEvent(holder)
    }

    /**
     * Holds the ad loading duration in milliseconds between measureAdLoadingTime and
     * creativeStart.
     */
    private data class AdTimer(var adParseTime: Long = 0)
}
