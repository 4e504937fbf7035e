/*
 * Real-user monitoring of playback. initRum stores who is watching, startSendEvents attaches to the
 * player of a channel, and each event (first frame, content end) is sent as a GET to the RUM events
 * URL with the session's values as query parameters. Without an events URL nothing is sent.
 */
package tv.alnera.vitrinaevents.rumAnalytics

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import tv.alnera.vitrinaevents.rumAnalytics.data.ParamModeEnum
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.valvoroAnalytics.netwoking.okhttp.ValvoroOkHttpClient

/**
 * Every event reads the current values of these fields when it is built, so a setter affects only
 * events sent after it. isFirstPlaySent pairs each content_end with an earlier first_play.
 */
class RumAnalytics {

    /**
     * Set only by initRum, and sendEvent drops every event while it is false.
     */
    private var isInit = false
    /**
     * An empty or unparseable value is handled like a missing one: each event is logged and
     * dropped, not queued.
     */
    private var rumEventsUrl: String? = null

    private var isDebug = false
    private var deviceType = ""
    private var appId = ""
    private var monitoringPackage = ""
    /**
     * When null, the "subdivision" parameter is left out, because sendEvent skips null values.
     */
    private var subdivision: String? = null
    private var product = ""

    /**
     * Events report live until setMode is called.
     */
    private var mode = ParamModeEnum.MODE_LIVE
    private var isSubtitleMode = false
    private var isFullscreenMode = false
    private var isMutedMode = false
    /**
     * When null, epg_id is left out of the query.
     */
    private var currentEpgId: Long? = null
    private var initBeforeStreamOrAdRequestMsec: Long? = null
    /**
     * This is a wall-clock time in milliseconds. eventFirstPlay reports the time from here to the
     * first frame. Nothing resets it, so a later first_play measures from the same start unless
     * setStartPlayerBufferingTimeMsec is called again.
     */
    private var startPlayerBufferingTimeMsec: Long? = null

    private var channelData: ChannelData? = null
    private var player: ExoPlayer? = null
    /**
     * True between first_play and content_end. It stops repeated first-frame callbacks from
     * sending first_play again, and it stops content_end from being sent without a first_play.
     */
    private var isFirstPlaySent = false

    /**
     * The SupervisorJob keeps one failed request from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The first rendered frame of the attached player counts as the first play.
     */
    private val playerListener = object : Player.Listener {
        // The player can report a first frame more than once. The flag limits this to one
        // first_play until eventContentEnd clears it.
        override fun onRenderedFirstFrame() {
            if (!isFirstPlaySent) eventFirstPlay()
        }
    }

    fun isInitialized(): Boolean = isInit

    @Suppress("LongParameterList")
    fun initRum(
        isDebag: Boolean,
        deviceType: String,
        appId: String,
        monitoringPackage: String,
        subdivision: String?,
        product: String
    ) {
        // A later initRum call replaces all of these values.
        isDebug = isDebag
        this.deviceType = deviceType
        this.appId = appId
        this.monitoringPackage = monitoringPackage
        this.subdivision = subdivision
        this.product = product
        // This is set after every value is stored.
        isInit = true
        LogD.d(TAG, "initRum package = $monitoringPackage")
    }

    fun setRumEventsUrl(rumEventsUrl: String) {
        this.rumEventsUrl = rumEventsUrl
    }

    fun startSendEvents(channelData: ChannelData, player: ExoPlayer) {
        // The previous channel is closed before channelData is replaced, so content_end carries
        // the old channel_id. Example: channel 5 has sent first_play and channel 7 is started, so
        // content_end goes out with channel_id 5. The flag is then false, so channel 7's first
        // frame sends first_play. Starting the same channel again sends nothing.
        if (this.channelData?.channelId != channelData.channelId && isFirstPlaySent) {
            eventContentEnd()
        }
        this.channelData = channelData
        // This is an identity check, so the listener moves only when the player instance changes.
        // The same player never holds it twice.
        if (this.player !== player) {
            this.player?.removeListener(playerListener)
            this.player = player
            player.addListener(playerListener)
        }
    }

    fun eventFirstPlay() {
        // The flag is set before sending, even if sendEvent then drops the event for lack of a
        // URL. A later first frame will not retry it.
        isFirstPlaySent = true
        val startMsec = startPlayerBufferingTimeMsec
        val params = mutableMapOf<String, String?>()
        // Example: buffering started at 1000000 ms and the first frame arrives at 1002500, which
        // gives startup_time_msec "2500". Without a start time the parameter is omitted.
        if (startMsec != null) {
            params["startup_time_msec"] = (System.currentTimeMillis() - startMsec).toString()
        }
        initBeforeStreamOrAdRequestMsec?.let { params["init_before_request_msec"] = it.toString() }
        sendEvent("first_play", params)
    }

    fun eventContentEnd() {
        if (!isFirstPlaySent) return
        // Clearing the flag lets the next first frame report a new first_play.
        isFirstPlaySent = false
        sendEvent("content_end", emptyMap())
    }

    fun setInitBeforeStreamOrAdRequestMsec(mSec: Long) {
        initBeforeStreamOrAdRequestMsec = mSec
    }

    fun setStartPlayerBufferingTimeMsec() {
        startPlayerBufferingTimeMsec = System.currentTimeMillis()
    }

    fun setSubtitleMode(enable: Boolean) {
        isSubtitleMode = enable
    }

    fun setFullscreenMode(enable: Boolean) {
        isFullscreenMode = enable
    }

    fun setMutedMode(enable: Boolean) {
        isMutedMode = enable
    }

    fun setMonitoringPackageName(monitoringPackageName: String) {
        monitoringPackage = monitoringPackageName
    }

    fun setMode(mode: ParamModeEnum) {
        this.mode = mode
    }

    fun setCurrentEpgId(id: Long) {
        currentEpgId = id
    }

    private fun sendEvent(eventName: String, extra: Map<String, String?>) {
        // An empty string is turned into null. toHttpUrlOrNull also yields null for malformed or
        // non-http(s) URLs.
        val url = rumEventsUrl?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()
        if (!isInit || url == null) {
            LogD.e(TAG, "$eventName not sent: rum not initialized or no events url")
            return
        }
        // linkedMapOf keeps this order in the query. Keys from extra come after these, and an
        // extra key that matches a base key replaces its value.
        val params = linkedMapOf(
            "event" to eventName,
            "app_id" to appId,
            "device_type" to deviceType,
            "package" to monitoringPackage,
            "subdivision" to subdivision,
            "product" to product,
            "mode" to mode.value,
            "channel_id" to channelData?.channelId,
            "epg_id" to currentEpgId?.toString(),
            "subtitle" to isSubtitleMode.toString(),
            "fullscreen" to isFullscreenMode.toString(),
            "muted" to isMutedMode.toString(),
            "debug" to isDebug.toString(),
            "ts_msec" to System.currentTimeMillis().toString()
        ) + extra
        val builder = url.newBuilder()
        // Null values are skipped rather than sent empty. addQueryParameter encodes each value and
        // appends it to any query the URL already has.
        params.forEach { (key, value) -> if (value != null) builder.addQueryParameter(key, value) }
        val request = Request.Builder().url(builder.build()).build()
        LogD.d(TAG, "send $eventName")
        // The URL, including ts_msec, is built on the caller's thread. Only the blocking call runs
        // on IO. The response is closed and its status is not checked.
        scope.launch {
            try {
                ValvoroOkHttpClient.get().newCall(request).execute().close()
            } catch (e: Exception) {
                LogD.e(TAG, "send $eventName failed: ${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "valvoroEventsRum"
    }
}
