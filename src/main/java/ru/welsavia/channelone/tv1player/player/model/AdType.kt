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

    companion object {
        /**
         * The ad manager's placement codes: 881 pre-roll, 882 post-roll, 883 pause-roll, 884
         * mid-roll.
         */
        @JvmStatic
        fun fromPlacementType(placementType: Int): AdType = when (placementType) {
            881 -> PRE_ROLL
            882 -> POST_ROLL
            883 -> PAUSE_ROLL
            else -> MID_ROLL
        }
    }
}
