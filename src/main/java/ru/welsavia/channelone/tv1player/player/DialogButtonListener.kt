package ru.welsavia.channelone.tv1player.player

/**
 * The buttons of the player's error dialog, reported to the host.
 */
interface DialogButtonListener {
    fun onPositivePressed()
    fun onNegativePressed()
    fun onCancelPressed()
}
