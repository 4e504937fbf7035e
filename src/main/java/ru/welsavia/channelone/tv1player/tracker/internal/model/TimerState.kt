/*
 * Named states for the tracker's timer, CREATED through NULL.
 */
package ru.welsavia.channelone.tv1player.tracker.internal.model

enum class TimerState {
    CREATED,
    INIT,
    PREPARING,
    BUFFERING,
    AD,
    PAUSED,
    MAIN_CONTENT,
    BLACKOUT,
    NULL
}
