package ru.welsavia.channelone.tv1player.player

/**
 * Ad events of the player for its host.
 */
interface AdEventsListener {

    /** Ignores every event. */
    object Empty : AdEventsListener
}
