/*
 * Mediascope (TNS) heartbeats for the channels TechAnalytics enables it on. startSendEvents opens a
 * session: one heartbeat at once, then one every 30 seconds while the player plays, each handed to
 * LegacyMediascopeReporter. eventContentEnd closes the session, deny stops any sending until the
 * next start, dispose also drops the player.
 */
package tv.alnera.vitrinaevents.legacyAnalytics

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.TechDataValvoroTv
import tv.alnera.vitrinaevents.valvoroAnalytics.data.tnsData.TnsData

class LegacyMediascope {

    private var techData: TechDataValvoroTv? = null
    private var channelData: ChannelData? = null
    private var player: ExoPlayer? = null
    private var isAllowed = false

    private var heartbeatJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val reporter = LegacyMediascopeReporter()

    fun setTechData(techData: TechDataValvoroTv) {
        this.techData = techData
    }

    fun setPlayer(player: ExoPlayer?) {
        this.player = player
    }

    fun startSendEvents(channelData: ChannelData, player: ExoPlayer?) {
        LogD.d(TAG, "startSendEvents channel = ${channelData.channelName}:${channelData.channelId}")
        isAllowed = true
        this.channelData = channelData
        this.player = player
        startHeartbeatTimer()
    }

    fun eventContentEnd() {
        LogD.d(TAG, "eventContentEnd")
        stopHeartbeatTimer()
    }

    fun deny() {
        isAllowed = false
        stopHeartbeatTimer()
    }

    fun dispose() {
        stopHeartbeatTimer()
        player = null
        channelData = null
    }

    private fun startHeartbeatTimer() {
        stopHeartbeatTimer()
        heartbeatJob = scope.launch {
            while (isActive) {
                eventHeartbeat()
                delay(HEARTBEAT_PERIOD_MS)
            }
        }
    }

    private fun stopHeartbeatTimer() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    /**
     * Sent only while allowed, with tech data, and while the player plays (or no player is known).
     */
    private fun eventHeartbeat() {
        val tech = techData ?: return
        if (!isAllowed || channelData == null) return
        val currentPlayer = player
        if (currentPlayer != null && !currentPlayer.isPlaying) return

        val nowSec = System.currentTimeMillis() / 1000
        // The frame time lags the wall clock by the live offset when the player knows it.
        val liveOffsetSec = currentPlayer?.currentLiveOffset
            ?.takeIf { it != C.TIME_UNSET && it > 0 }
            ?.div(1000) ?: 0L
        reporter.sendHeartbeat(
            TnsData(
                fts = nowSec - liveOffsetSec,
                vts = nowSec,
                dvtp = deviceTypeCode(tech.deviceType),
                advid = tech.gaid,
                dvid = tech.deviceId,
                app = tech.monitoringPackageName
            )
        )
    }

    private fun deviceTypeCode(deviceType: String): Int = when (deviceType) {
        "tv" -> 4
        "tablet" -> 3
        else -> 2
    }

    companion object {
        private const val TAG = "valvoroEventsLM"
        private const val HEARTBEAT_PERIOD_MS = 30_000L
    }
}
