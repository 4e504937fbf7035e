package ru.welsavia.channelone.tv1player.entities

/**
 * A playback error: the player's error type code and the cause's message.
 */
data class ErrorPlayer(
    val code: Int,
    val message: String
)
