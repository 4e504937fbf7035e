package ru.welsavia.channelone.tv1player.player.model

/**
 * Player buffer sizes in milliseconds. All zero means "not set" (library defaults).
 */
data class LoadControlsProperties(
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val bufferForPlaybackMs: Int,
    val bufferForPlaybackAfterRebufferMs: Int
) {

    fun hasNoProperties(): Boolean =
        minBufferMs == 0 && maxBufferMs == 0 && bufferForPlaybackMs == 0 &&
                bufferForPlaybackAfterRebufferMs == 0

    /**
     * The rules the player's load control sets: playback buffers not above the minimum, which is
     * not above the maximum, and none negative.
     */
    fun isValid(): Boolean =
        bufferForPlaybackMs >= 0 && bufferForPlaybackAfterRebufferMs >= 0 &&
                bufferForPlaybackMs <= minBufferMs &&
                bufferForPlaybackAfterRebufferMs <= minBufferMs &&
                minBufferMs <= maxBufferMs

    companion object {
        @JvmStatic
        fun createNoPropertiesLoadControl(): LoadControlsProperties =
            LoadControlsProperties(0, 0, 0, 0)
    }
}
