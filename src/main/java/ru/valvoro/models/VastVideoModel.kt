package ru.valvoro.models

/** What the video ad view needs of one linear creative; creativeDuration is in seconds. */
data class VastVideoModel(
    val adId: String?,
    val videoUrl: String,
    val trackingEvents: List<TrackingEvent>,
    val extensions: List<Extension>,
    val impression: List<String>,
    val creativeDuration: Double,
    val videoClicks: List<VideoClick>,
    val errors: List<String>
)
