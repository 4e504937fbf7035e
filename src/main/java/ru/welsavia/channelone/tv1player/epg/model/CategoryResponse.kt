package ru.welsavia.channelone.tv1player.epg.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one category of an EPG entry.
 */
data class CategoryResponse(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("title")
    val title: String?
)
