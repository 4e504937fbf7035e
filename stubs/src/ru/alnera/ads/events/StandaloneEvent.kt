// Stand-in for the ad library (ru.alnera.ads): an ad slot of the standalone ad module opening or
// closing over the player.
package ru.alnera.ads.events

import ru.alnera.ads.events.typeslot.TypeSlotEvent

sealed class StandaloneEvent {
    data class SlotOpen(val typeSlotEvent: TypeSlotEvent) : StandaloneEvent()
    data class SlotClose(val typeSlotEvent: TypeSlotEvent) : StandaloneEvent()
}
