/*
 * Declares the events a live player fragment reports to its host. Every method has an empty
 * default body, so a host overrides only the events it handles, and Empty implements none of them.
 */
package ru.welsavia.channelone.tv1player.player

import ru.welsavia.channelone.tv1player.player.model.OrbitInfo

/**
 * Events of the live player fragment for its host; every method has an empty default.
 */
interface ValvoroTVPlayerListener {
    /**
     * The player may be null here, so a host should check it before use.
     */
    fun onInitValvoroTVPlayer(player: ValvoroTvPlayerApi?) {}
    /**
     * Carries a text message together with a VideoPlayer.ErrorCode, so a host can branch on the
     * code.
     */
    fun onErrorValvoroTVPlayer(error: String, code: VideoPlayer.ErrorCode) {}
    fun onVideoResolutionChanged(width: Int, height: Int) {}
    fun onOrbitChanged(orbitInfo: OrbitInfo) {}
    fun onMainVideoPlaybackError() {}
    fun onMute(isMuted: Boolean) {}
    fun onPlayClick() {}
    fun onPauseClick() {}
    fun onQualityClick() {}
    fun onSubtitlesClick() {}
    fun onPreRollStarted() {}
    fun onPreRollPaused() {}
    fun onPreRollCompleted() {}
    fun onPreRollError() {}
    fun onMidRollStarted() {}
    fun onMidRollPaused() {}
    fun onMidRollCompleted() {}
    fun onMidRollError() {}
    fun onPauseRollStarted() {}
    fun onPauseRollPaused() {}
    fun onPauseRollCompleted() {}
    fun onPauseRollError() {}

    /** Ignores every event. */
    object Empty : ValvoroTVPlayerListener
}
