package ru.welsavia.channelone.tv1player.epg.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one episode of an EPG entry.
 */
data class EpisodeResponse(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("id_in_contractor_epg")
    val idInContractorEpg: String?,

    @SerializedName("title")
    val title: String?
)
