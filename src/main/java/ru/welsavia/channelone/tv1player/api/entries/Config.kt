package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the result of the remote config call.
 */
data class Config(
    @SerializedName("config")
    val config: RemoteConfig?
)
