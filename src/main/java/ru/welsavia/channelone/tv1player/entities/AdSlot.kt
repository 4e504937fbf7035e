package ru.welsavia.channelone.tv1player.entities

/**
 * A mid-roll window of the stream: its start and length in seconds of stream time.
 */
data class AdSlot(
    val startTime: Double,
    val duration: Double
)
