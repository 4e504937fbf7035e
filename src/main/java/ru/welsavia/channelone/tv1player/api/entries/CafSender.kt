package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the cast settings of the remote config: the receiver application id and the
 * stream URL sent to the cast device.
 */
data class CafSender(
    @SerializedName("app_id")
    val appId: String?,

    @SerializedName("stream_url")
    val streamUrl: String?
)
