/*
 * Sends Valvoro tracking events. A channel's tracking map gives, per event key (ValvoroEnum.key),
 * the URL templates to call; every {{MACRO}} in a template is replaced by the URL-encoded value of
 * the session (tech data, channel, player modes, ad details) and the URL is requested with GET.
 * Builder().build() initializes the object once with the device's tech data. startSendEvents opens
 * a session: first play, then a heartbeat every 30 seconds (plus the Mediascope audience heartbeat
 * while Mediascope is active), until stopSendEvents, onStop or dispose. Like MediaHills, nothing
 * is sent until setValvoroActivate(true).
 */
package tv.alnera.vitrinaevents.valvoroAnalytics

import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Request
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.AdTypeEnum
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.TechDataValvoroTv
import tv.alnera.vitrinaevents.valvoroAnalytics.data.mediascopeData.MediascopeEnum
import tv.alnera.vitrinaevents.valvoroAnalytics.data.valvoroData.ValvoroEnum
import tv.alnera.vitrinaevents.valvoroAnalytics.netwoking.okhttp.ValvoroOkHttpClient
import java.net.URLEncoder

/**
 * All callers share this single object and its one session. Each URL is built from the current
 * field values, so a setter also affects heartbeats that are already scheduled.
 */
object ValvoroTv {

    private const val TAG = "valvoroEventsTv"
    private const val HEARTBEAT_PERIOD_MS = 30_000L
    /**
     * Matches only uppercase letters, digits and underscores inside double braces, such as
     * "{{CHANNEL_ID}}". A lowercase "{{channel_id}}" stays as written.
     */
    private val MACRO = Regex("\\{\\{([A-Z0-9_]+)\\}\\}")

    private var techData: TechDataValvoroTv? = null
    private var xLhdAgent: String = ""

    /**
     * False by default: send returns at once and startHeartbeatTimer refuses to start.
     */
    private var isValvoroActivate = false
    /**
     * Unix seconds. With the default 0 the date check always passes, but the default status
     * function answers false, so Mediascope stays inactive until setMediascopeActivate.
     */
    private var dateActivateMediascope = 0L
    private var mediascopeActivateStatus: () -> Boolean = { false }

    private var channelData: ChannelData? = null
    private var player: ExoPlayer? = null
    /**
     * Keys are ValvoroEnum.key values. An event with no entry or an empty list sends nothing.
     */
    private var trackingMap: HashMap<String, List<String>> = hashMapOf()
    private var bitrateList: List<Int> = listOf()

    /**
     * True from the first startSendEvents until stopSendEvents, onStop or dispose. It keeps
     * FIRST_PLAY_OR_AD and CONTENT_END paired and decides whether heartbeats may restart.
     */
    private var isSessionStarted = false
    private var isHeartbeatEnabled = true
    /**
     * This gates only the TNS heartbeat, not the timer.
     */
    private var isAudienceEnabled = true
    /**
     * While true, the timer keeps running but skips its sends.
     */
    private var isMidroll = false
    private var heartbeatJob: Job? = null
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * The timer runs on mainScope, and the blocking requests run on ioScope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var isChromeCast = false
    private var isOnlySound = false
    private var isSubtitleMode = false
    private var isFullscreenMode = false
    private var isMutedMode = false
    /**
     * Added to TIMESTAMP_MSEC as seconds times 1000, so 5 adds 5000 ms.
     */
    private var userTimeErrorSec = 0L
    private var isVod = false
    private var vodUrl = ""
    private var rumEventsRequestUrl = ""
    private var initBeforeStreamOrAdRequestMsec: Long? = null
    private var startBufferingTimeMsec: Long? = null
    /**
     * Stays null until setStreamOrAdInitialBufferingMsec runs after setStartBufferingTimeMsec.
     */
    private var streamOrAdInitialBufferingMsec: Long? = null

    /**
     * Holds values until build copies them into ValvoroTv. Calling build again replaces them.
     */
    class Builder {
        private var techData: TechDataValvoroTv? = null
        private var xLhdAgent: String = ""

        fun setTechData(techData: TechDataValvoroTv) = apply { this.techData = techData }

        fun setXLhdAgent(xLhdAgent: String) = apply { this.xLhdAgent = xLhdAgent }

        /**
         * Fails without tech data.
         */
        fun build() {
            val data = requireNotNull(techData) { "techData is required" }
            ValvoroTv.techData = data
            ValvoroTv.xLhdAgent = xLhdAgent
            // Subtitle mode starts from tech data, and setSubtitleMode later keeps both in step.
            ValvoroTv.isSubtitleMode = data.subtitleMode
            LogD.d(TAG, "init package = ${data.monitoringPackageName}")
        }
    }

    fun isInitialized(): Boolean = techData != null

    /**
     * Returns an empty string before build.
     */
    fun getUid(): String = techData?.appId ?: ""

    fun getApplicationId(): String = techData?.monitoringPackageName ?: ""

    /**
     * Active once the activation date (Unix seconds) has passed and the status function answers true.
     */
    fun isMediaScopeActivate(): Boolean =
        System.currentTimeMillis() / 1000 >= dateActivateMediascope && mediascopeActivateStatus()

    /**
     * The status function is evaluated at every check, so its answer can change without another
     * call here.
     */
    fun setMediascopeActivate(dateActivateM: Long, activateStatus: () -> Boolean) {
        dateActivateMediascope = dateActivateM
        mediascopeActivateStatus = activateStatus
    }

    fun setValvoroActivate(activateStatus: Boolean) {
        val wasActivate = isValvoroActivate
        isValvoroActivate = activateStatus
        // Switching from off to on during a session restarts the timer, and on to on leaves a
        // running timer alone. Switching off stops the timer but keeps the session and sends no
        // CONTENT_END, so a later true resumes heartbeats.
        if (!activateStatus) stopHeartbeatTimer() else if (!wasActivate && isSessionStarted) startHeartbeatTimer()
    }

    fun startSendEvents(
        channelData: ChannelData,
        player: ExoPlayer?,
        trackingMap: HashMap<String, List<String>>,
        bitrateList: List<Int> = listOf()
    ) {
        // A different channel closes the previous session first.
        if (isSessionStarted && this.channelData?.channelId != channelData.channelId) {
            // CONTENT_END uses the old channel and tracking map, because they are replaced only
            // afterwards.
            stopSendEvents()
        }
        this.channelData = channelData
        this.player = player
        this.trackingMap = trackingMap
        this.bitrateList = bitrateList
        // Starting the same channel again does not resend the first play. It only updates the
        // player and map and restarts the timer.
        if (!isSessionStarted) {
            isSessionStarted = true
            sendValvoroEvent(ValvoroEnum.FIRST_PLAY_OR_AD)
        }
        // Restarting cancels any pending wait, so the next heartbeat comes a full 30 seconds after
        // this call.
        startHeartbeatTimer()
    }

    fun stopSendEvents() {
        stopHeartbeatTimer()
        // Repeated stops send CONTENT_END once, because the flag is cleared after the first.
        if (isSessionStarted) {
            sendValvoroEvent(ValvoroEnum.CONTENT_END)
        }
        isSessionStarted = false
    }

    /**
     * true: playback resumes (pause end, buffering timer restarted); false: playback paused.
     */
    fun playPauseEvent(isStartPlayerBufferingTimeSet: Boolean) {
        // PAUSE_START and PAUSE_END are sent even without a session, because send checks only
        // activation and the map. The timer restarts only inside a session.
        if (isStartPlayerBufferingTimeSet) {
            setStartBufferingTimeMsec()
            sendValvoroEvent(ValvoroEnum.PAUSE_END)
            if (isSessionStarted) startHeartbeatTimer()
        } else {
            stopHeartbeatTimer()
            sendValvoroEvent(ValvoroEnum.PAUSE_START)
        }
    }

    fun sendValvoroEvent(eventEnum: ValvoroEnum) {
        send(eventEnum, emptyMap())
    }

    fun sendValvoroNetworkErrorEvent() {
        // Extra macros override session macros with the same key.
        send(ValvoroEnum.ERROR, mapOf("ERROR_TITLE" to "network_error"))
    }

    fun sendValvoroTvisErrorEvent(errorTitle: String, errorAdv: String) {
        send(ValvoroEnum.TVIS_ERROR, mapOf("ERROR_TITLE" to errorTitle, "ERROR_ADV" to errorAdv))
    }

    fun sendValvoroAdErrorEvent(adType: AdTypeEnum, errorTitle: String, errorAdv: String) {
        send(
            ValvoroEnum.AD_ERROR,
            mapOf("AD_TYPE" to adType.value, "ERROR_TITLE" to errorTitle, "ERROR_ADV" to errorAdv)
        )
    }

    @Suppress("LongParameterList")
    fun sendValvoroAdEvent(
        valvoroEnum: ValvoroEnum,
        channelId: Int,
        adType: AdTypeEnum? = null,
        creativeNum: Int? = null,
        adRequestNum: Int? = null,
        adCreativeBannerId: String? = null,
        creativeSrcUrl: String? = null,
        creativeSrcType: String? = null,
        vastUrl: String? = null,
        isNoBanner: String? = null,
        causeTitle: String? = null,
        cause: String? = null,
        socDemUrl: String? = null,
        socDemResult: String? = null,
        adTrackingUrl: String? = null,
        adTrackingFailedHttpStatus: Int? = null,
        erid: String? = null,
        isAdPod: Boolean? = null,
        adMarkupBeginTsMsec: Long? = null
    ) {
        // This CHANNEL_ID overrides the session's. send drops the null parameters, so their macros
        // fall back to session values or an empty string.
        send(
            valvoroEnum,
            mapOf(
                "CHANNEL_ID" to channelId.toString(),
                "AD_TYPE" to adType?.value,
                "CREATIVE_NUM" to creativeNum?.toString(),
                "AD_REQUEST_NUM" to adRequestNum?.toString(),
                "AD_CREATIVE_BANNER_ID" to adCreativeBannerId,
                "CREATIVE_SRC_URL" to creativeSrcUrl,
                "CREATIVE_SRC_TYPE" to creativeSrcType,
                "VAST_URL" to vastUrl,
                "IS_NO_BANNER" to isNoBanner,
                "CAUSE_TITLE" to causeTitle,
                "CAUSE" to cause,
                "SOCDEM_URL" to socDemUrl,
                "SOCDEM_RESULT" to socDemResult,
                "AD_TRACKING_URL" to adTrackingUrl,
                "AD_TRACKING_FAILED_HTTP_STATUS" to adTrackingFailedHttpStatus?.toString(),
                "ERID" to erid,
                "IS_AD_POD" to isAdPod?.toString(),
                "AD_MARKUP_BEGIN_TS_MSEC" to adMarkupBeginTsMsec?.toString()
            )
        )
    }

    /**
     * Sent as the audience heartbeat, only while Mediascope is active.
     */
    fun sendMediascopeAdEvent(mediascopeEnum: MediascopeEnum) {
        // Unlike the timer, this does not check isAudienceEnabled.
        if (isMediaScopeActivate()) {
            send(ValvoroEnum.HEARTBEAT_TNS, mapOf("MEDIASCOPE_EVENT" to mediascopeEnum.value))
        }
    }

    fun startMidroll() {
        // The flag only pauses heartbeats. endMidroll clears it without an event, while
        // closeMidroll also sends AD_SLOT_END with the midroll ad type.
        isMidroll = true
    }

    fun endMidroll() {
        isMidroll = false
    }

    fun closeMidroll() {
        isMidroll = false
        send(ValvoroEnum.AD_SLOT_END, mapOf("AD_TYPE" to AdTypeEnum.MIDROLL.value))
    }

    fun onStart() {
        // After onStop the session has ended, so this does nothing until a new startSendEvents.
        if (isSessionStarted) startHeartbeatTimer()
    }

    fun onStop() {
        stopSendEvents()
    }

    fun onStopHeartBeat() {
        // Stays off across sessions until onStartHeartBeat, and startSendEvents will not start the
        // timer while it is off.
        isHeartbeatEnabled = false
        stopHeartbeatTimer()
    }

    fun onStartHeartBeat() {
        isHeartbeatEnabled = true
        if (isSessionStarted) startHeartbeatTimer()
    }

    fun onStopAudience() {
        isAudienceEnabled = false
    }

    fun onStartAudience() {
        isAudienceEnabled = true
    }

    fun startAudienceIfNeeded() {
        if (isSessionStarted && isAudienceEnabled && isMediaScopeActivate()) {
            // Sends one TNS heartbeat now instead of waiting for the timer.
            sendValvoroEvent(ValvoroEnum.HEARTBEAT_TNS)
        }
    }

    fun dispose() {
        // Sends no CONTENT_END. Tech data and activation survive. With the tracking map cleared,
        // events send nothing until startSendEvents or setTrackingEvents.
        stopHeartbeatTimer()
        isSessionStarted = false
        player = null
        channelData = null
        trackingMap = hashMapOf()
    }

    fun setUserRegion(subdivision: String) {
        // Has no effect before build. It changes the tech data instance that was passed to the
        // Builder.
        techData?.isoRegion = subdivision
    }

    fun setHardId(hardId: String) {
        techData?.hardDeviceId = hardId
    }

    fun setMonitoringPackageName(monitoringPackageName: String) {
        techData?.monitoringPackageName = monitoringPackageName
    }

    fun setPlayer(player: ExoPlayer?) {
        this.player = player
    }

    fun setTrackingEvents(trackingMap: HashMap<String, List<String>>) {
        this.trackingMap = trackingMap
    }

    fun setChromeCast(value: Boolean) {
        isChromeCast = value
    }

    fun setIsOnlySound(value: Boolean) {
        isOnlySound = value
    }

    fun setSubtitleMode(enable: Boolean) {
        isSubtitleMode = enable
        techData?.subtitleMode = enable
    }

    fun setFullscreenMode(enable: Boolean) {
        isFullscreenMode = enable
    }

    fun setMutedMode(enable: Boolean) {
        isMutedMode = enable
    }

    fun setUserTimeErrorSec(userTimeErrorSec: Long) {
        this.userTimeErrorSec = userTimeErrorSec
    }

    fun setVOD(isEnabled: Boolean, url: String) {
        isVod = isEnabled
        vodUrl = url
    }

    fun setRumEventsRequestUrl(url: String) {
        rumEventsRequestUrl = url
    }

    fun setInitBeforeStreamOrAdRequestMsec(mSec: Long) {
        initBeforeStreamOrAdRequestMsec = mSec
    }

    fun setStartBufferingTimeMsec() {
        startBufferingTimeMsec = System.currentTimeMillis()
    }

    /**
     * Time from the last buffering start to now.
     */
    fun setStreamOrAdInitialBufferingMsec() {
        // Example: buffering started at 10000 and now is 10750, giving 750. The result is null
        // without a start.
        streamOrAdInitialBufferingMsec = startBufferingTimeMsec?.let { System.currentTimeMillis() - it }
    }

    private fun startHeartbeatTimer() {
        // Returns without touching heartbeatJob, so callers that disable heartbeats stop the job
        // themselves.
        if (!isHeartbeatEnabled || !isValvoroActivate) return
        heartbeatJob?.cancel()
        heartbeatJob = mainScope.launch {
            while (isActive) {
                // The delay comes first, so the first heartbeat arrives 30 seconds after start.
                // Time zero is covered by FIRST_PLAY_OR_AD or PAUSE_END.
                delay(HEARTBEAT_PERIOD_MS)
                // No heartbeat while a midroll plays over the content.
                if (!isMidroll) {
                    sendValvoroEvent(ValvoroEnum.HEARTBEAT)
                    if (isAudienceEnabled && isMediaScopeActivate()) {
                        sendValvoroEvent(ValvoroEnum.HEARTBEAT_TNS)
                    }
                }
            }
        }
    }

    private fun stopHeartbeatTimer() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    /**
     * Built anew for every event. BITRATE is null without a player or a current video format.
     */
    private fun sessionMacros(): Map<String, String?> {
        val tech = techData
        return mapOf(
            "APPLICATION_ID" to tech?.monitoringPackageName,
            "APPLICATION_VERSION" to tech?.monitoringPackageVersion,
            "UID" to tech?.appId,
            "DEVICE_TYPE" to tech?.deviceType,
            "DEVICE_ID" to tech?.deviceId,
            "HARD_DEVICE_ID" to tech?.hardDeviceId,
            "GAID" to tech?.gaid,
            "USER_REGION" to tech?.isoRegion,
            "USER_MINUTES" to tech?.userMinutes?.toString(),
            "TV_MODE" to tech?.tvMode?.toString(),
            "CHANNEL_ID" to channelData?.channelId,
            "CHANNEL_NAME" to channelData?.channelName,
            "TIMESTAMP_MSEC" to (System.currentTimeMillis() + userTimeErrorSec * 1000).toString(),
            "SUBTITLE_MODE" to isSubtitleMode.toString(),
            "FULLSCREEN_MODE" to isFullscreenMode.toString(),
            "MUTED_MODE" to isMutedMode.toString(),
            "CHROMECAST" to isChromeCast.toString(),
            "ONLY_SOUND" to isOnlySound.toString(),
            "VOD" to isVod.toString(),
            "VOD_URL" to vodUrl,
            "BITRATE" to player?.videoFormat?.bitrate?.toString(),
            "BITRATE_LIST" to bitrateList.joinToString(","),
            "INIT_BEFORE_STREAM_OR_AD_REQUEST_MSEC" to initBeforeStreamOrAdRequestMsec?.toString(),
            "STREAM_OR_AD_INITIAL_BUFFERING_MSEC" to streamOrAdInitialBufferingMsec?.toString()
        )
    }

    /**
     * Fills every URL template of the event and requests it off the main thread. An unknown or
     * empty macro becomes an empty string.
     */
    private fun send(eventEnum: ValvoroEnum, extra: Map<String, String?>) {
        // Events are dropped, not queued, while inactive or before build.
        if (!isValvoroActivate || techData == null) return
        val templates = trackingMap[eventEnum.key].orEmpty()
        if (templates.isEmpty()) return
        // Null extras are filtered out so they cannot hide session values.
        val macros = sessionMacros() + extra.filterValues { it != null }
        LogD.d(TAG, "send ${eventEnum.key}")
        // The agent is read once, so every URL of this event gets the same header.
        val agent = xLhdAgent
        // Each template becomes a separate GET. Values are form-encoded, so "a b" becomes "a+b".
        templates.forEach { template ->
            val url = MACRO.replace(template) { match ->
                URLEncoder.encode(macros[match.groupValues[1]] ?: "", "UTF-8")
            }
            ioScope.launch {
                try {
                    val builder = Request.Builder().url(url)
                    // The header is added only when an agent was set.
                    if (agent.isNotEmpty()) builder.header("X-LHD-Agent", agent)
                    // The call blocks on an IO thread. The response is closed and its status is
                    // not checked.
                    ValvoroOkHttpClient.get().newCall(builder.build()).execute().close()
                } catch (e: Exception) {
                    // A failure is only logged and is not retried.
                    LogD.e(TAG, "send ${eventEnum.key} failed: ${e.message}")
                }
            }
        }
    }
}
