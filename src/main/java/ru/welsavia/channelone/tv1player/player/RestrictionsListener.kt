package ru.welsavia.channelone.tv1player.player

/**
 * What a restriction (blackout) schedule switches in the player.
 */
interface RestrictionsListener {
    fun startRestriction()
    fun startMainVideo()
    fun getPlayerState(): VideoPlayer.State
}
