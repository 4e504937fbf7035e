package ru.valvoro.models

/** The arguments of the VPAID initAd call. */
data class VPaidParameters(
    val width: Int,
    val height: Int,
    val bitrate: Double,
    val viewMode: VPaidViewMode,
    val adParameters: String?
)
