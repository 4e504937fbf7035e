package ru.welsavia.channelone.tv1player.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a JSON-RPC answer; result is null when the call failed.
 */
data class JsonRpcResult<T>(
    @SerializedName("result")
    val result: T?
)
