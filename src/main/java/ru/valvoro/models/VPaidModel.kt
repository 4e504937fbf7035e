package ru.valvoro.models

/** What the VPAID view needs of one linear creative; videoUrl is the VPAID script. */
data class VPaidModel(
    val videoUrl: String,
    val params: VPaidParameters,
    val extensions: List<Extension>,
    val videoClicks: List<VideoClick>,
    val impression: List<String>,
    val trackingEvents: List<TrackingEvent>
)
