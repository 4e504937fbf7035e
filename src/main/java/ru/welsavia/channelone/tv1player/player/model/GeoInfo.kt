package ru.welsavia.channelone.tv1player.player.model

/**
 * Where the viewer is, as the streams API tells: the country ISO code and the region (geo name
 * id). "" when unknown.
 */
data class GeoInfo(
    val country: String,
    val geo: String
)
