package ru.valvoro.ctc_android_adsdk

/** Listener of PlayerLayerView; times are in seconds. */
interface PlayerLayerViewDelegate {
    fun playerIsPlaying(player: PlayerLayerView, isPlaying: Boolean)

    fun playerPlayTimeDidChange(player: PlayerLayerView, current: Double, total: Double)

    fun playerStateDidChanged(player: PlayerLayerView, state: PlayerState)
}
