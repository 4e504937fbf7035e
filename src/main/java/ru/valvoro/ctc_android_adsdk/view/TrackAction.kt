package ru.valvoro.ctc_android_adsdk.view

/** Work tied to playback time, run by the player on each time update (in seconds). */
sealed class TrackAction {
    /** Returns false when the action is done and needs no more updates. */
    abstract fun process(current: Double): Boolean
}

/** Runs action once, at the first update at or after time. */
class Once(private val time: Double, private val action: () -> Unit) : TrackAction() {
    override fun process(current: Double): Boolean {
        if (current < time) return true
        action()
        return false
    }
}

/** Runs action on every update. */
class Any(private val action: (Double) -> Unit) : TrackAction() {
    override fun process(current: Double): Boolean {
        action(current)
        return true
    }
}
