/*
 * Counts whole seconds the player spends in each state. Each state has a task that bumps its
 * counter in countsContainer and reposts itself every second on a main-looper Handler. Every state
 * switch clears the handler first, so the previous counter stops. The TrackerTimerStateChanger
 * callbacks map to states through setCurrentTask, and getCurrentPlayerTimersAndClear returns a
 * snapshot and resets the counts.
 */
package ru.welsavia.channelone.tv1player.tracker.internal

import android.os.Handler
import android.os.Looper
import ru.welsavia.channelone.tv1player.tracker.internal.model.TimerCountsContainer
import ru.welsavia.channelone.tv1player.tracker.internal.model.TimerState
import ru.welsavia.channelone.tv1player.util.Loggi

internal class TimeCountsResolver : TrackerTimerStateChanger {
    private var countsContainer: TimerCountsContainer = TimerCountsContainer.createNewContainer()

    /**
     * Every tick and state switch is queued on the main thread, and
     * removeCallbacksAndMessages(null) cancels whichever counting chain is active.
     */
    private val timersHandler = Handler(
        Looper.getMainLooper()
    )

    /**
     * Each counting task adds one to its own counter and reposts itself a second later until the
     * handler is cleared; the seven tasks differ only in the counter.
     */
    private val initTimerTask: Runnable = object : Runnable {
        override fun run() {
            countsContainer.initTime.incrementAndGet()
            Loggi.d("TRACKER_TIMERS is $countsContainer")
            timersHandler.postDelayed(this, ONE_SECOND)
        }
    }

    private val preparingTimerTask: Runnable = object : Runnable {
        override fun run() {
            countsContainer.preparingTime.incrementAndGet()
            Loggi.d("TRACKER_TIMERS is $countsContainer")
            timersHandler.postDelayed(this, ONE_SECOND)
        }
    }

    private val bufferingTimerTask: Runnable = object : Runnable {
        override fun run() {
            countsContainer.bufferingTime.incrementAndGet()
            Loggi.d("TRACKER_TIMERS is $countsContainer")
            timersHandler.postDelayed(this, ONE_SECOND)
        }
    }

    private val adTimeTask: Runnable = object : Runnable {
        override fun run() {
            countsContainer.adTime.incrementAndGet()
            Loggi.d("TRACKER_TIMERS is $countsContainer")
            timersHandler.postDelayed(this, ONE_SECOND)
        }
    }

    private val pauseTimerTask: Runnable = object : Runnable {
        override fun run() {
            countsContainer.pausedTime.incrementAndGet()
            Loggi.d("TRACKER_TIMERS is $countsContainer")
            timersHandler.postDelayed(this, ONE_SECOND)
        }
    }

    private val mainContentTimerTask: Runnable = object : Runnable {
        override fun run() {
            countsContainer.mainContentTime.incrementAndGet()
            Loggi.d("TRACKER_TIMERS is $countsContainer")
            timersHandler.postDelayed(this, ONE_SECOND)
        }
    }

    private val blackoutTimerTask: Runnable = object : Runnable {
        override fun run() {
            countsContainer.blackOutTime.incrementAndGet()
            Loggi.d("TRACKER_TIMERS is $countsContainer")
            timersHandler.postDelayed(this, ONE_SECOND)
        }
    }

    private var timerState: TimerState = TimerState.CREATED
    /**
     * Switching into BUFFERING leaves this untouched, so it holds the last non-buffering state to
     * return to.
     */
    private var beforeBufferingState: TimerState = timerState

    /**
     * CREATED differs from INIT, so construction starts the init counter right away.
     */
    init {
        setCurrentTask(TimerState.INIT)
    }

    override fun onBuffering(buffering: Boolean) {
        if (buffering) {
            setCurrentTask(TimerState.BUFFERING)
        } else {
            // For MAIN_CONTENT, then onBuffering(true), then onBuffering(false), buffering seconds
            // stop and main-content counting resumes; a false with no buffering before maps to the
            // current state and changes nothing.
            setCurrentTask(beforeBufferingState)
        }
    }

    override fun onAdStarted() {
        setCurrentTask(TimerState.AD)
    }

    override fun onPaused() {
        setCurrentTask(TimerState.PAUSED)
    }

    override fun onMainContentStarted() {
        setCurrentTask(TimerState.MAIN_CONTENT)
    }

    override fun onBlackoutStarted() {
        setCurrentTask(TimerState.BLACKOUT)
    }

    override fun onPreparing() {
        setCurrentTask(TimerState.PREPARING)
    }

    override fun onClear() {
        setCurrentTask(TimerState.NULL)
    }

    /**
     * Only ticks are cancelled; timerState is kept so onResume can restart the same counter.
     */
    override fun onGoToBackground() {
        Loggi.d("Player is coming to background, stop all timers")
        timersHandler.removeCallbacksAndMessages(null) // if app go to background- stop handler messages
    }

    override fun onResume() {
        resumeCurrentTask()
    }

    fun release() {
        Loggi.d("Release timers")
        timersHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Counting is not stopped, and countsContainer is never reassigned, so the active task keeps
     * adding to the cleared counts.
     */
    fun getCurrentPlayerTimersAndClear(): TimerCountsContainer {
        val currentCounts = countsContainer.copy()
        clearTimers()
        return currentCounts
    }

    private fun setCurrentTask(timerState: TimerState) {
        val task = getCurrentTask(timerState)
        // Asking for the current state again only logs, so the running chain is kept.
        val isChangeNotBuffering = this.timerState != timerState && timerState != TimerState.BUFFERING
        val isChangeToBuffering = this.timerState != timerState && timerState == TimerState.BUFFERING
        if (isChangeNotBuffering) {
            timersHandler.removeCallbacksAndMessages(null)
            Loggi.d("Timer state set to $timerState")
            // Wrapping postDelayed in post defers scheduling until the handler runs the wrapper,
            // so the first tick lands about a second after the switch, and a state shorter than
            // that adds nothing.
            timersHandler.post { timersHandler.postDelayed(task, ONE_SECOND) }
            this.timerState = timerState
            beforeBufferingState = this.timerState
        } else if (isChangeToBuffering) {
            timersHandler.removeCallbacksAndMessages(null)
            Loggi.d("Timer state set to $timerState")
            timersHandler.post { timersHandler.postDelayed(task, ONE_SECOND) }
            this.timerState = timerState
        } else {
            Loggi.d("Timer state is $timerState already")
        }
    }

    private fun resumeCurrentTask() {
        val task = getCurrentTask(timerState)
        Loggi.d("Timer state resumed to $timerState")
        // Removing inside the posted block drops any chain still pending then, so onResume without
        // a prior background stop does not start a second counter.
        timersHandler.post {
            timersHandler.removeCallbacksAndMessages(null)
            timersHandler.postDelayed(task, ONE_SECOND)
        }
    }

    private fun getCurrentTask(state: TimerState): Runnable {
        return when (state) {
            // CREATED and NULL map to one-shot tasks that only log and never repost, so no counter
            // advances in them, and onClear stops counting.
            TimerState.CREATED -> {
                object : Runnable {
                    override fun run() {
                        Loggi.d("State is CREATED, do nothing")
                    }
                }
            }

            TimerState.PREPARING -> preparingTimerTask
            TimerState.INIT -> initTimerTask
            TimerState.BUFFERING -> bufferingTimerTask
            TimerState.AD -> adTimeTask
            TimerState.PAUSED -> pauseTimerTask
            TimerState.MAIN_CONTENT -> mainContentTimerTask
            TimerState.BLACKOUT -> blackoutTimerTask
            TimerState.NULL -> {
                object : Runnable {
                    override fun run() {
                        Loggi.d("State is NULL, stop all timers")
                    }
                }
            }
        }
    }

    private fun clearTimers() {
        countsContainer.clearTimers()
    }

    companion object {
        private const val ONE_SECOND: Long = 1_000
    }
}
