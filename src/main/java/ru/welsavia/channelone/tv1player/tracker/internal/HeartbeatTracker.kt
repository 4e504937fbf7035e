/*
 * Sends two independent periodic heartbeats, regular and TNS, to the optional tracker through
 * self-rescheduling Runnables on one Handler. Each start method posts its task at once, so the
 * first beat is immediate, and each run reposts itself after its interval. The stop methods cancel
 * the pending post and clear the started flag. With no tracker the tasks do nothing and stop
 * rescheduling.
 */
package ru.welsavia.channelone.tv1player.tracker.internal

import android.os.Handler
import ru.welsavia.channelone.tv1player.util.Loggi

internal class HeartbeatTracker(
    private val valvoroStatisticTrackers: ValvoroStatisticTracker? = null
) {

    /**
     * Handler() binds to the Looper of the thread that constructs this class, so that thread needs
     * one and every beat runs on it.
     */
    private val heartbeatHandler = Handler()
    private val heartbeatTask = object : Runnable {
        override fun run() {
            valvoroStatisticTrackers?.let {
                valvoroStatisticTrackers.heartbeat()
                heartbeatHandler.postDelayed(this, heartbeatInterval)
            }
        }
    }
    private val heartbeatTnsTask = object : Runnable {
        override fun run() {
            valvoroStatisticTrackers?.let {
                valvoroStatisticTrackers.heartbeatTns()
                heartbeatHandler.postDelayed(this, heartbeatTnsInterval)
            }
        }
    }

    private var isHeartbeatTrackerStarted = false
    private var isTnsHeartbeatTrackerStarted = false

    /**
     * Computed once: a period of -1 or a null tracker gives 30000 ms, and any other period is used
     * as is, so 10000 gives 10000.
     */
    private val heartbeatInterval: Long =
        if (valvoroStatisticTrackers?.trackingInfo?.heartbeatPeriodMs != DEFAULT_HEARTBEAT_PERIOD_SEC) {
            valvoroStatisticTrackers?.trackingInfo?.heartbeatPeriodMs
                ?: DEFAULT_HEARTBEAT_TRACKER_INTERVAL_MS
        } else {
            DEFAULT_HEARTBEAT_TRACKER_INTERVAL_MS
        }

    private val heartbeatTnsInterval: Long =
        if (valvoroStatisticTrackers?.trackingInfo?.heartbeatTnsPeriodMs != DEFAULT_HEARTBEAT_PERIOD_SEC) {
            valvoroStatisticTrackers?.trackingInfo?.heartbeatTnsPeriodMs
                ?: DEFAULT_HEARTBEAT_TRACKER_INTERVAL_MS
        } else {
            DEFAULT_HEARTBEAT_TRACKER_INTERVAL_MS
        }

    fun startHeartbeat() {
        Loggi.d(HEARTBEAT_LOG_TAG, "try to start heartbeat")
        // The flag stops a second start from adding another chain that would beat twice per
        // interval; it stays false if post fails.
        if (!isHeartbeatTrackerStarted) {
            isHeartbeatTrackerStarted = heartbeatHandler.post(heartbeatTask)
        }
    }

    fun stopHeartbeat() {
        Loggi.d(HEARTBEAT_LOG_TAG, "try to stop heartbeat")
        heartbeatHandler.removeCallbacks(heartbeatTask)
        isHeartbeatTrackerStarted = false
    }

    fun startHeartbeatTns() {
        Loggi.d(HEARTBEAT_TNS_LOG_TAG, "try to start heartbeat tns")
        if (!isTnsHeartbeatTrackerStarted) {
            isTnsHeartbeatTrackerStarted = heartbeatHandler.post(heartbeatTnsTask)
        }
    }

    fun stopHeartbeatTns() {
        Loggi.d(HEARTBEAT_TNS_LOG_TAG, "try to stop heartbeat tns")
        heartbeatHandler.removeCallbacks(heartbeatTnsTask)
        isTnsHeartbeatTrackerStarted = false
    }

    fun stopHeartbeats() {
        stopHeartbeat()
        stopHeartbeatTns()
    }

    /**
     * Cancels the pending TNS post and starts again, so one TNS beat goes out now and the periodic
     * cycle restarts from this moment.
     */
    fun sendSingleHeartbeatTns() {
        stopHeartbeatTns()
        startHeartbeatTns()
    }

    companion object {
        private const val HEARTBEAT_TNS_LOG_TAG = "HEARTBEAT_TNS"
        private const val HEARTBEAT_LOG_TAG = "HEARTBEAT"
        private const val DEFAULT_HEARTBEAT_PERIOD_SEC = -1L
        private const val DEFAULT_HEARTBEAT_TRACKER_INTERVAL_MS = 30000L
    }
}
