package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the ad API answer: the ad URLs of each roll kind.
 */
data class AdvertStream(
    @SerializedName("ad_list")
    val adList: AdList?
) {
    data class AdList(
        @SerializedName("preroll")
        val preRollUrl: List<String>?,

        @SerializedName("midroll")
        val midRollUrl: List<String>?,

        @SerializedName("pauseroll")
        val pauseRollUrl: List<String>?
    )
}
