/*
 * Callbacks of Cast: a cast session became ready, or it stopped.
 */
package alnera.ru.ctv.Cast

interface CastInterface {
    fun onCastReady()
    fun onCastStop()
}
