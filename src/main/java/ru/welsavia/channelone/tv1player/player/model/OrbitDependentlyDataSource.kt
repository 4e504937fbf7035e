package ru.welsavia.channelone.tv1player.player.model

/**
 * The endpoints that depend on the chosen orbit: EPG, ad injection schedule and restrictions.
 */
data class OrbitDependentlyDataSource(
    val epgUrl: String,
    val adInjectionsScheduleUrl: String?,
    val restrictionsApiUrl: String
)
