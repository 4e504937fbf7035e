package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one orbit (a regional variant of the stream) in the orbits API answer.
 */
data class OrbitApiModel(
    @SerializedName("restrictions_api_url")
    val restrictionsApiUrl: String?,

    @SerializedName("timezones")
    val timezones: List<String?>?,

    @SerializedName("region_iso_code")
    val regionIsoCode: List<String?>?,

    @SerializedName("geo_name_ids")
    val geoNameIds: List<Int?>?,

    @SerializedName("ad_injections_url")
    val adInjectionsUrl: String?,

    @SerializedName("epg_api_url")
    val epgApiUrl: String?,

    @SerializedName("streams_api_url")
    val streamsApiUrl: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("tns_heartbeat_url")
    val tnsHeartbeatUrl: String?
)
