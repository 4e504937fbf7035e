// Stand-in for the ad library (ru.alnera.ads): the kind of ad slot an ad event belongs to.
package ru.alnera.ads.events.typeslot

sealed class TypeSlotEvent {
    object PreRoll : TypeSlotEvent()
    object MidRoll : TypeSlotEvent()
    object PauseRoll : TypeSlotEvent()
    object PostRoll : TypeSlotEvent()
}
