package ru.welsavia.channelone.tv1player.player

/**
 * The player's reaction to its host going to and coming back from the background.
 */
interface ValvoroTvPlayerLifecycleBehaviour {
    fun resumeFromBackground(isPlayingInBackground: Boolean)
    fun hidePlayer(isPlayingInBackground: Boolean)
    fun setHiddenState(needToHide: Boolean)
}
