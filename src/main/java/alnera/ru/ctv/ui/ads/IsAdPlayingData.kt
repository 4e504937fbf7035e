/*
 * Pairs the ad-playing flag with its slot event type.
 */
package alnera.ru.ctv.ui.ads

import ru.alnera.ads.events.typeslot.TypeSlotEvent

data class IsAdPlayingData(
    val isAdPlaying: Boolean,
    val typeSlotEvent: TypeSlotEvent
)
