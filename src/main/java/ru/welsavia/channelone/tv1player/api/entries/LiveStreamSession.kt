package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the HLS session answer; session is the token added to stream URLs as "s=".
 */
data class LiveStreamSession(
    @SerializedName("s")
    val session: String?
)
