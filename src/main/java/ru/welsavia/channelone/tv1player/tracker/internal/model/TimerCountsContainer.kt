/*
 * Keeps seven AtomicLong counters, one per timed player state, so they can be updated from
 * different threads without locks. createNewContainer starts them at zero, copy takes an
 * independent snapshot by value, and clearTimers resets them in place. copy reads each counter
 * separately, so a counter updated mid-copy may be captured before or after the change.
 */
package ru.welsavia.channelone.tv1player.tracker.internal.model

import java.util.concurrent.atomic.AtomicLong

/**
 * Seconds counted in each player state since the last clear.
 */
internal class TimerCountsContainer(
    val initTime: AtomicLong,
    val preparingTime: AtomicLong,
    val bufferingTime: AtomicLong,
    val adTime: AtomicLong,
    val pausedTime: AtomicLong,
    val mainContentTime: AtomicLong,
    val blackOutTime: AtomicLong
) {

    /**
     * A snapshot with its own counters, so clearing this container leaves the copy unchanged.
     */
    fun copy(): TimerCountsContainer = TimerCountsContainer(
        AtomicLong(initTime.get()),
        AtomicLong(preparingTime.get()),
        AtomicLong(bufferingTime.get()),
        AtomicLong(adTime.get()),
        AtomicLong(pausedTime.get()),
        AtomicLong(mainContentTime.get()),
        AtomicLong(blackOutTime.get())
    )

    /**
     * Resets the same objects in place, so everyone holding this container sees the zeros; the
     * seven sets are separate steps, not one atomic reset.
     */
    fun clearTimers() {
        initTime.set(0)
        preparingTime.set(0)
        bufferingTime.set(0)
        adTime.set(0)
        pausedTime.set(0)
        mainContentTime.set(0)
        blackOutTime.set(0)
    }

    override fun toString(): String {
        return "TimerCountsContainer(initTime=$initTime, preparingTime=$preparingTime, " +
                "bufferingTime=$bufferingTime, adTime=$adTime, pausedTime=$pausedTime, " +
                "mainContentTime=$mainContentTime, blackOutTime=$blackOutTime)"
    }

    companion object {
        fun createNewContainer(): TimerCountsContainer = TimerCountsContainer(
            AtomicLong(0), AtomicLong(0), AtomicLong(0), AtomicLong(0),
            AtomicLong(0), AtomicLong(0), AtomicLong(0)
        )
    }
}
