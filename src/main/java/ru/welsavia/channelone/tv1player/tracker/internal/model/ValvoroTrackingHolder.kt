package ru.welsavia.channelone.tv1player.tracker.internal.model

/**
 * One tracking request: the event name and its resolved URL.
 */
internal data class ValvoroTrackingHolder(
    val eventType: String,
    val url: String
)
