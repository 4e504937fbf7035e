package ru.welsavia.channelone.tv1player.entities

/**
 * Position of a video track in the track groups, with its bitrate (bits per second). -1 marks a
 * group or track that was not found.
 */
data class TrackIndex(
    val groupIndex: Int = -1,
    val trackIndex: Int = -1,
    val bitrate: Long = 0L
) {
    val bitrateKbs: Long
        get() = bitrate / 1024

    fun isGroupFound(): Boolean = groupIndex >= 0

    fun isTrackFound(): Boolean = trackIndex >= 0
}
