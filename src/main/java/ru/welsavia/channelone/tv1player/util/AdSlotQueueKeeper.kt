package ru.welsavia.channelone.tv1player.util

import java.util.LinkedList
import java.util.Queue
import ru.welsavia.channelone.tv1player.entities.AdSlot

/**
 * The mid-roll windows still to come, in start order, and those already taken from the queue.
 */
object AdSlotQueueKeeper {

    val midRollQueue: Queue<AdSlot> = LinkedList()

    private val playedAdSlots = mutableListOf<AdSlot>()

    fun addAdSlotToPlayed(adSlot: AdSlot) {
        playedAdSlots.add(adSlot)
    }
}
