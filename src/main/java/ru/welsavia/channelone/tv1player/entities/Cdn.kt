package ru.welsavia.channelone.tv1player.entities

import ru.welsavia.channelone.tv1player.player.model.SourceInfo

/**
 * Playback statistics of one stream source (CDN): errors, buffering events and the last
 * bandwidth.
 */
class Cdn(val sourceInfo: SourceInfo) {

    private var active = false

    var errorCount: Int = 0
        private set

    var bufferingCount: Int = 0
        private set

    var bandwidth: Long = -1L
        private set

    fun isActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun incrementError() {
        errorCount++
    }

    fun incrementBuffering() {
        bufferingCount++
    }

    fun setBandwidth(bandwidth: Long) {
        this.bandwidth = bandwidth
    }
}
