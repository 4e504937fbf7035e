package ru.welsavia.channelone.tv1player.tracker.internal.model

/**
 * What the player shows: the main stream or a blackout (restriction) in its place.
 */
enum class StreamType {
    MAIN_VIDEO,
    BLACKOUT
}
