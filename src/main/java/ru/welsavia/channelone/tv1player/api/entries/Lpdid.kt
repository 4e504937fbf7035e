package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the ad server's user id answer.
 */
data class Lpdid(
    @SerializedName("lpdid")
    val lpdid: String?
)
