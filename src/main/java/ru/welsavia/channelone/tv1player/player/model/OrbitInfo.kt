package ru.welsavia.channelone.tv1player.player.model

/**
 * The orbit (regional variant of the stream) chosen for the viewer.
 */
data class OrbitInfo(
    val title: String,
    val timezones: List<String>
)
