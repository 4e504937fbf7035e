package ru.welsavia.channelone.tv1player.player.model

/**
 * Position of an ad slot; value is the text put into tracking URLs.
 */
enum class AdType(val value: String) {
    PRE_ROLL("preroll"),
    MID_ROLL("midroll"),
    PAUSE_ROLL("pauseroll"),
    POST_ROLL("postroll");

    override fun toString(): String = value
}
