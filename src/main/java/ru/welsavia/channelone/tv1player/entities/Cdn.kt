package ru.welsavia.channelone.tv1player.entities

import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.VideoType

/**
 * Playback statistics of one stream source (CDN): errors, buffering events, switches and the last
 * bandwidth.
 */
class Cdn(val sourceInfo: SourceInfo) {

    /**
     * A source known only by its URL; the type is taken from the file extension.
     */
    constructor(streamUrl: String) : this(SourceInfo(videoTypeOf(streamUrl), streamUrl, 0L, 0L))

    private var active = false

    var errorCount: Int = 0
        private set

    var bufferingCount: Int = 0
        private set

    var switchCount: Int = 0
        private set

    var bandwidth: Long = -1L
        private set

    fun isActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun getVideoType(): String = sourceInfo.videoType.name

    fun incrementError() {
        errorCount++
    }

    fun incrementBuffering() {
        bufferingCount++
    }

    fun setBandwidth(bandwidth: Long) {
        this.bandwidth = bandwidth
    }

    fun clearError() {
        errorCount = 0
    }

    fun clearBuffering() {
        bufferingCount = 0
    }

    fun clearSwitcher() {
        switchCount = 0
    }

    companion object {
        private fun videoTypeOf(url: String): VideoType {
            val path = url.substringBefore('?').lowercase()
            return when {
                path.endsWith(".m3u8") -> VideoType.HLS
                path.endsWith(".mpd") -> VideoType.MPD
                else -> VideoType.UNKNOWN
            }
        }
    }
}
