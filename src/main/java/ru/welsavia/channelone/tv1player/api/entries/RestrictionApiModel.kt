package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one restriction (blackout) period: epoch seconds and the regions it applies to.
 * Empty region lists mean every region.
 */
data class RestrictionApiModel(
    @SerializedName("begin_ts")
    val beginTs: Long?,

    @SerializedName("end_ts")
    val endTs: Long?,

    @SerializedName("geo_name_ids")
    val geoNameIds: List<Int?>?,

    @SerializedName("region_iso_codes")
    val regionIsoCodes: List<String?>?
)
