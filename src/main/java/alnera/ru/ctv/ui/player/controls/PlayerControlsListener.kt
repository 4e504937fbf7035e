/*
 * What the player controls tell their host: casting became ready or stopped, the user asked to
 * unmute the last channel, and the screen lock was switched.
 */
package alnera.ru.ctv.ui.player.controls

interface PlayerControlsListener {
    fun onCastReady()
    fun onCastStop()
    fun unMuteLastChannel()
    fun onLockProcedure(isLocked: Boolean)
}
