package ru.welsavia.channelone.tv1player.tracker.internal

/**
 * Player state changes that decide which tracker timer counts.
 */
internal interface TrackerTimerStateChanger {
    fun onBuffering(buffering: Boolean)
    fun onAdStarted()
    fun onPaused()
    fun onMainContentStarted()
    fun onBlackoutStarted()
    fun onPreparing()
    fun onClear()
    fun onGoToBackground()
    fun onResume()
}
