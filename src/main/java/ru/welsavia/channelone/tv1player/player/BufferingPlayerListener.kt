package ru.welsavia.channelone.tv1player.player

/**
 * Buffering of the main video: the first buffering after start, and any later one.
 */
interface BufferingPlayerListener {
    fun initBufferingStart()
    fun initBufferingEnd()
    fun bufferingStart()
    fun bufferingEnd()

    /** Ignores every event. */
    object Empty : BufferingPlayerListener {
        override fun initBufferingStart() {}
        override fun initBufferingEnd() {}
        override fun bufferingStart() {}
        override fun bufferingEnd() {}
    }
}
