/*
 * Contract for a player wrapper around ExoPlayer. initPlayer sets up playback of a stream,
 * optionally DRM-protected through a key URL. Callers then control readiness, buffering, listeners
 * and track selection, and finally call release.
 */
package alnera.ru.ctv.ui.player.core

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import alnera.ru.domain.models.config.TeleportData

interface AbstractPlayer {
    /**
     * byClick defaults to false, so callers that are not reacting to a user click can omit it.
     */
    fun trySetPlayWhenReady(play: Boolean, shouldStop: Boolean, byClick: Boolean = false)
    fun getPlayWhenReady(): Boolean
    fun getExoPlayerRendererType(index: Int): Int
    fun buffering()
    fun release()
    fun addListener(listener: Player.Listener)
    fun getExoPlayerTrackSelector(): DefaultTrackSelector?
    fun getExoPlayer(): ExoPlayer?
    fun initPlayer(
        context: Context,
        streamUrl: String,
        isDrm: Boolean,
        drmKeyUrl: String,
        teleportData: TeleportData,
        fragmentDurationSeconds: Any?
    )
}
