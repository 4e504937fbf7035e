package ru.welsavia.channelone.tv1player.player.model

/**
 * Stream playlists and ad URLs of one live stream, as LiveInfoStreamMapper builds them. Deltas are
 * in milliseconds.
 */
data class LiveStreamInfo(
    val country: String,
    val geo: String,
    val liveHlsStreamPlaylist: List<String>,
    val liveMpdStreamPlaylist: List<String>,
    val liveMpdpStreamPlaylist: List<String>,
    val preRollUrl: List<String>,
    val pauseRollUrl: List<String>,
    val midRollUrl: List<String>,
    val hlsTimeStampDeltaMs: Long,
    val dashTimeStampDeltaMs: Long,
    val timeZoneMs: Long
)
