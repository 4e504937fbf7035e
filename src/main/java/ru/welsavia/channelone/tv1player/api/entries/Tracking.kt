package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the tracking block of the remote config: heartbeat periods in seconds and the
 * URL templates of each event, keyed by the event name.
 */
data class Tracking(
    @SerializedName("heartbeat_period")
    val heartbeatPeriod: Long?,

    @SerializedName("heartbeat_tns_period")
    val heartbeatTnsPeriod: Long?,

    @SerializedName("events")
    val events: Map<String, List<String?>?>?
)
