/*
 * Holds one programme entry as Gson reads it from JSON, mapping snake_case keys onto properties
 * through @SerializedName. Every field is nullable, so a missing key leaves null. The unrounded
 * timestamps and the title are private, so code outside the class cannot read them.
 */
package ru.welsavia.channelone.tv1player.epg.model

import com.google.gson.annotations.SerializedName

/**
 * Data-class equality and hashCode cover all thirteen properties, the private ones included.
 */
data class Programme(

    @SerializedName("begin_ts")
    val beginTs: Int?,

    @SerializedName("begin_unrounded_ts")
    private val beginUnroundedTs: Int?,

    @SerializedName("categories")
    val categories: List<CategoryResponse>?,

    @SerializedName("end_ts")
    val endTs: Int?,

    @SerializedName("end_unrounded_ts")
    private val endUnroundedTs: Int?,

    @SerializedName("episodes")
    val episodes: List<EpisodeResponse>?,

    @SerializedName("id")
    val id: Int?,

    @SerializedName("advertisement_allowed")
    val isAdvertsAllowed: Boolean?,

    @SerializedName("project_id")
    val projectId: Int?,

    @SerializedName("project_id_in_contractor_epg")
    val projectIdInContractorEpg: String?,

    @SerializedName("season_id")
    val seasonId: Int?,

    @SerializedName("season_id_in_contractor_epg")
    val seasonIdInContractorEpg: String?,

    @SerializedName("title")
    private val title: String?
)
