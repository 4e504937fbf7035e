/*
 * Declares the playback events a video player reports to the object that drives its controls, plus
 * a stateless object that takes every event and does nothing, for code that must always hold a
 * callbacks instance.
 */
package ru.welsavia.channelone.tv1player.player

import com.google.android.exoplayer2.ExoPlaybackException
import ru.welsavia.channelone.tv1player.entities.Subtitle

/**
 * Playback events of VideoPlayer for the player that drives the controls.
 */
interface PlayerCallbacks {
    fun updateTimeInfo(total: Int, current: Int)
    fun onPreparing()
    fun onPrepared()
    fun onStarted()
    fun onResume()
    fun onPause()
    fun onMute(enabled: Boolean)
    fun onPlaybackComplete()
    /**
     * The exception is nullable, so an error can be reported without any exception attached.
     */
    fun onError(exception: ExoPlaybackException?)
    fun onSubtitlesReceived(isAvailable: Boolean)
    /**
     * A nullable subtitle is accepted, so an implementation has to cope with being passed null.
     */
    fun onSubtitlesChanged(subtitle: Subtitle?)

    /** Ignores every event. */
    object Empty : PlayerCallbacks {
        override fun updateTimeInfo(total: Int, current: Int) {}
        override fun onPreparing() {}
        override fun onPrepared() {}
        override fun onStarted() {}
        override fun onResume() {}
        override fun onPause() {}
        override fun onMute(enabled: Boolean) {}
        override fun onPlaybackComplete() {}
        override fun onError(exception: ExoPlaybackException?) {}
        override fun onSubtitlesReceived(isAvailable: Boolean) {}
        override fun onSubtitlesChanged(subtitle: Subtitle?) {}
    }
}
