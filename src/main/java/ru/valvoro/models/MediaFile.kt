package ru.valvoro.models

/** One MediaFile of a linear creative; missing sizes and bitrate are 0. */
data class MediaFile(
    val url: String,
    val fileType: AdMediaFileType,
    val width: Double,
    val height: Double,
    val bitrate: Double
)
