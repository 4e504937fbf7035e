package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Layout of the streams API answer: CHANNEL_ONE gives a list of items with one URL of each kind,
 * CTC gives one list per kind.
 */
enum class ApiFormat {
    @SerializedName("channel_one")
    CHANNEL_ONE,

    @SerializedName("ctc")
    CTC
}
