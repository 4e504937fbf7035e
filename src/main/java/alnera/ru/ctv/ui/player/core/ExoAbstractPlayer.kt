/*
 * The player wrapper over ExoPlayer 2: a live or archive stream through the app's data sources
 * (agent, session and user-agent headers on every request), DRM-protected through a Widevine key
 * URL when the channel asks for it, with a track selector for quality and subtitles.
 */
package alnera.ru.ctv.ui.player.core

import android.content.Context

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource

import alnera.ru.ctv.VideoPlayer.Players.DataSourceFactory
import alnera.ru.domain.models.config.TeleportData

class ExoAbstractPlayer : AbstractPlayer {

    private var exoPlayer: ExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null

    override fun trySetPlayWhenReady(play: Boolean, shouldStop: Boolean, byClick: Boolean) {
        exoPlayer?.let {
            it.playWhenReady = play
            if (!play && shouldStop) it.stop()
        }
    }

    override fun getPlayWhenReady(): Boolean = exoPlayer?.playWhenReady ?: false

    override fun getExoPlayerRendererType(index: Int): Int = exoPlayer?.getRendererType(index) ?: C.TRACK_TYPE_UNKNOWN

    /**
     * Goes back to the live edge and loads again, for a stream that stalled.
     */
    override fun buffering() {
        exoPlayer?.let {
            it.seekToDefaultPosition()
            it.prepare()
        }
    }

    override fun release() {
        exoPlayer?.release()
        exoPlayer = null
        trackSelector = null
    }

    override fun addListener(listener: Player.Listener) {
        exoPlayer?.addListener(listener)
    }

    override fun getExoPlayerTrackSelector(): DefaultTrackSelector? = trackSelector

    override fun getExoPlayer(): ExoPlayer? = exoPlayer

    /**
     * teleportData configures the peer-to-peer delivery, which this build has no SDK for, so the
     * stream is always loaded over HTTP; fragmentDurationSeconds is kept by the stream data only.
     */
    override fun initPlayer(
        context: Context,
        streamUrl: String,
        isDrm: Boolean,
        drmKeyUrl: String,
        teleportData: TeleportData,
        fragmentDurationSeconds: Any?
    ) {
        release()
        val httpFactory = DataSourceFactory.get(context)
        val dataSourceFactory = DataSource.Factory { LimeDataSourceDecorator(httpFactory.createDataSource(), context) }
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        if (isDrm) {
            val drmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(HttpMediaDrmCallback(drmKeyUrl, DataSourceFactory.getDRM(context)))
            mediaSourceFactory.setDrmSessionManagerProvider { drmSessionManager }
        }
        val selector = DefaultTrackSelector(context)
        trackSelector = selector
        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(selector)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .apply {
                setMediaItem(MediaItem.fromUri(streamUrl))
                playWhenReady = true
                prepare()
            }
    }
}
