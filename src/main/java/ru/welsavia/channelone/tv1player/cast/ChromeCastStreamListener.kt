/*
 * Callbacks for the start and stop of a cast stream; Empty ignores both.
 */
package ru.welsavia.channelone.tv1player.cast

interface ChromeCastStreamListener {
    fun onStreamStart()
    fun onStreamStop()

    object Empty : ChromeCastStreamListener {
        override fun onStreamStart() {}
        override fun onStreamStop() {}
    }
}
