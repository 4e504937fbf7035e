package ru.valvoro.models

/** A Creative of an ad; only linear creatives are kept. */
sealed class Creative {

    class Linear(
        /** In seconds. */
        val duration: Double,
        val mediaFiles: List<MediaFile>,
        val adParameters: String?
    ) : Creative() {
        /** Wrappers add their own trackers to these lists while unwrapping. */
        val trackingEvents: MutableList<TrackingEvent> = mutableListOf()
        val videoClicks: MutableList<VideoClick> = mutableListOf()

        val hasVideo: Boolean get() = mediaFiles.any { it.fileType == AdMediaFileType.VIDEO }
        val hasVPAID: Boolean get() = mediaFiles.any { it.fileType == AdMediaFileType.VPAID }
        val hasMRAID: Boolean get() = mediaFiles.any { it.fileType == AdMediaFileType.MRAID }
    }
}
