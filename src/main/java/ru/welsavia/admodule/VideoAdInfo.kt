package ru.welsavia.admodule

import ru.valvoro.models.TrackingEvent

/** A loaded video ad; times are in seconds, skipTime is null when it cannot be skipped. */
data class VideoAdInfo(
    val id: String,
    val videoUrl: String,
    val videoDuration: Double,
    val clickThroughUrl: String?,
    val adClose: AdCloseEnum,
    val skipTime: Double?,
    val impressions: List<String>,
    val trackingEvents: List<TrackingEvent>,
    val errors: List<String>
)
