/*
 * Tracks a viewing session and sends periodic heartbeat events while a channel plays. The caller
 * first fills in user and device data with setStartData and turns sending on with
 * setValvoroActivate. startSendEvents and setPlayer then begin a session, and eventContentEnd
 * closes it. A session sends one heartbeat at once, then another every 30 seconds through a
 * coroutine on the main thread. Each heartbeat is built from the stored fields and handed to
 * MediaHillsAnalyticsReporter, which sends it.
 */
package tv.alnera.vitrinaevents.mediaHillsAnalytics

import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.ChannelData

class MediaHillsAnalytics {

    /**
     * An empty value means no session is open; eventContentEnd clears it, so even the same channel
     * counts as new on the next start.
     */
    private var channelId: String = ""
    private var tvChannel: String = ""
    private var uid: String = ""
    private var dType: String = ""
    private var userRegionISO3166_2: String = "" //код региона ISO:3166 (например, RU-ROS)
    private var packageName: String = ""

    private var heartbeatJob: Job? = null
    /**
     * Runs on the main dispatcher, so the heartbeat timer and the flags below are touched on the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Stays true from the first heartbeat until eventContentEnd, so a session never restarts while
     * it is running.
     */
    private var isFirstPlayEventSend = false
    private var isHeartBeatEventSend = false
    /**
     * Starts false, so nothing is sent until setValvoroActivate(true); clearing it stops the timer
     * at the next tick.
     */
    private var isValvoroActivate = false

    private var player: ExoPlayer? = null
    private val mediaHillsReporter = MediaHillsAnalyticsReporter()

    fun setStartData(
        uid: String,
        userRegion: String?,
        packageName: String,
        tvMode: Boolean,
        isTablet: Boolean,
        eventsUrl: String?
    ) {
        LogD.d("valvoroEventsMH", "Init mediaHills")

        mediaHillsReporter.setEventsUrl(eventsUrl ?: "")
        this.uid = uid
        this.packageName = packageName
        // Tablet wins over TV: isTablet=true with tvMode=true gives "tablet".
        dType = if (isTablet) "tablet" else if (tvMode) "tv" else "mobile"
        // A null region keeps the region already stored.
        if (userRegion != null) {
            userRegionISO3166_2 = userRegion
        }
    }

    fun setEventsUrl(eventsUrl: String?) {
        mediaHillsReporter.setEventsUrl(eventsUrl ?: "")
    }

    fun startSendEvents(channelData: ChannelData, player: ExoPlayer) {
        // An inactive channel closes any open session instead of starting one.
        if (!channelData.isOnlineActive) {
            LogD.d("valvoroEventsMH", "startSendEvents denied when isOnline == false")
            eventContentEnd()
            return
        }

        LogD.d(
            "valvoroEventsMH",
            "startSendEvents channel = ${channelData.channelName}:${channelData.channelId}"
        )

        setPlayer(player)

        // When the channel changes mid-session, the old session is closed first, so the new
        // channel gets its own first heartbeat.
        if (channelData.channelId != channelId) {
            if (isFirstPlayEventSend) {
                eventContentEnd()
            }
            channelId = channelData.channelId
            tvChannel = channelData.address
        }

        if (!isFirstPlayEventSend) {
            eventFirstPlay()
        }

    }


    fun setPlayer(player: ExoPlayer?) {
        LogD.d("valvoroEventsMH", "setPlayer ${player?.hashCode()}")
        this.player = player

        // Starts a session only if playback is already set to run and a channel was chosen by
        // startSendEvents.
        if (player != null && player.playWhenReady) {
            //отправляем событие play если play уже идет
            if (!isFirstPlayEventSend) {
                if (channelId.isNotEmpty()) {
                    eventFirstPlay()
                }
            }
        }
    }

    fun eventFirstPlay() {
        if (!isValvoroActivate) {
            LogD.e("valvoroEventsMH", "eventFirstPlay stop by valvoroActivate")
            stopHeartbeatTimer()
            return
        }

        isFirstPlayEventSend = true
        LogD.d("valvoroEventsMH", "eventFirstPlay")

        //запускаем heartbeat
        stopHeartbeatTimer()
        eventHeartbeat()
        startHeartbeatTimer()
    }

    fun eventContentEnd() {
        LogD.d("valvoroEventsMH", "eventContentEnd")

        isFirstPlayEventSend = false
        isHeartBeatEventSend = false

        stopHeartbeatTimer()

        // Cleared last, so setPlayer cannot restart the session until startSendEvents gives a
        // channel again.
        channelId =  ""
    }

    /*
     * Запуск таймера hb с интервалом 30 сек
     */
    private fun startHeartbeatTimer() {
        if (!isValvoroActivate) {
            return
        }

        heartbeatJob?.cancel() // Остановить предыдущий Job, если он был запущен

        heartbeatJob = scope.launch {
            LogD.d("valvoroEventsMH", "startHeartBit")
            // The delay can be cancelled, so stopHeartbeatTimer ends the wait before the heartbeat
            // is sent.
            delay(30_000L) // Ожидание 30 секунд
            eventHeartbeat()
            // Each tick schedules the next one, giving one heartbeat every 30 seconds until it is
            // stopped.
            startHeartbeatTimer() //заводим новый таймер
        }
    }

    private fun stopHeartbeatTimer() {
        if (heartbeatJob != null) {
            LogD.d("valvoroEventsMH", "stopHeartBit")
        }
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    private fun eventHeartbeat() {
        if (!isValvoroActivate) {
            LogD.e("valvoroEventsMH", "check valvoroActivate = false")
            stopHeartbeatTimer()
            return
        }

        LogD.d("valvoroEventsMH", "eventHeartbeat")
        val eventData = collectEventData()
        mediaHillsReporter.sendHeartbeat(eventData)
        // The first heartbeat of a session goes out with hb "0", and all later ones go out with
        // "1".
        isHeartBeatEventSend = true
    }

    private fun collectEventData(): MediaHillsData {
        val data = MediaHillsData(
            mhUserId = uid,
            mhApp = packageName,
            dtype = dType,
            tvChannel = tvChannel,
            hb = if (isHeartBeatEventSend) "1" else "0",
            locationId = userRegionISO3166_2
        )

        return data
    }

    fun setValvoroActivate(activateStatus: Boolean) {
        val wasActivate = isValvoroActivate
        isValvoroActivate = activateStatus
        if (activateStatus && !wasActivate && channelId.isNotEmpty()) eventFirstPlay()
    }

    fun setUserRegion(userRegion: String) {
        userRegionISO3166_2 = userRegion
    }

}
