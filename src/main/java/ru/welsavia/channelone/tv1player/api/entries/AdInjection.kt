package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one ad window of the ad injection schedule; times in seconds of stream time.
 */
data class AdInjection(
    @SerializedName("start")
    val adInjectionStartTimestamp: Double,

    @SerializedName("duration")
    val adInjectionDuration: Double
) {
    val adInjectionEndTimestamp: Double
        get() = adInjectionStartTimestamp + adInjectionDuration

    /**
     * True while the given stream time lies inside the window.
     */
    fun isValid(streamTime: Double): Boolean =
        streamTime >= adInjectionStartTimestamp && streamTime < adInjectionEndTimestamp
}
