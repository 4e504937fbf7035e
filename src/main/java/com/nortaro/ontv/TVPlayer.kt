/*
 * Plays an HLS stream and an instream ad through one ExoPlayer, with the stream as playlist window
 * 0 and the ad as window 1. TVPlayer serves as both the ad player and the content player for the
 * Yandex SDK. It swaps which inner listener is attached as focus moves, so stream events go to the
 * VideoPlayerListener and ad events go to the InstreamAdPlayerListener. initialize must run before
 * play or prepareAd, because most calls do nothing while the player is null. destroy returns
 * TVPlayer to that state.
 */
package com.nortaro.ontv

import android.content.Context
import android.net.Uri
import com.nortaro.ontv.extension.onAdCompleted
import com.nortaro.ontv.extension.onAdPaused
import com.nortaro.ontv.extension.onAdPrepared
import com.nortaro.ontv.extension.onAdResumed
import com.nortaro.ontv.extension.onAdStarted
import com.nortaro.ontv.extension.onAdStopped
import com.nortaro.ontv.extension.onError
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.yandex.mobile.ads.instream.model.MediaFile
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener
import com.yandex.mobile.ads.instream.player.content.VideoPlayer
import com.yandex.mobile.ads.instream.player.content.VideoPlayerListener
import java.lang.ref.WeakReference
import okhttp3.OkHttpClient
import timber.log.Timber

class TVPlayer(context: Context, callback: EventCallback) :
    InstreamAdPlayer, VideoPlayer {

    private var exoPlayer: SimpleExoPlayer? = null
    private var adListener: InstreamAdPlayerListener? = null
    private var videoListener: VideoPlayerListener? = null
    /**
     * Held weakly so TVPlayer does not keep the callback's owner alive; once it is collected,
     * forwarded events are dropped.
     */
    private val reference = WeakReference(callback)
    private val defEventListener = DefaultEventListener()
    private val stmEventListener = StreamEventListener()
    private val adEventListener = AdEventListener()
    /**
     * Scratch Window and Period objects, refilled by each getWindow and getPeriod call instead of
     * allocating new ones.
     */
    private val window = Timeline.Window()
    private val period = Timeline.Period()
    private var adFile: MediaFile? = null

    /**
     * OkHttp fetches network URIs, and DefaultDataSourceFactory wraps it so local schemes such as
     * file or asset also resolve.
     */
    private val dataSourceFactory: DataSource.Factory = run {
        val factory = OkHttpDataSourceFactory(okHttpClient, "TV+Android")
        DefaultDataSourceFactory(context, null, factory)
    }

    fun isInitialized(): Boolean {
        return exoPlayer != null
    }

    /**
     * Reports the requested state, not actual playback, so it stays true while buffering.
     */
    val wouldPlay: Boolean
        get() = exoPlayer?.playWhenReady == true

    val hasAdFocus: Boolean
        get() = isInitialized() && exoPlayer?.currentWindowIndex == 1

    /**
     * Position inside the current window, so its meaning depends on whether the stream or the ad
     * is current; 0 before initialize.
     */
    fun getPosition(): Long {
        return exoPlayer?.currentPosition ?: 0
    }

    /**
     * Calling it again while a player exists does nothing, including ignoring a new playerView.
     * The DefaultTrackSelector installed here is what StreamEventListener casts the selector back
     * to.
     */
    fun initialize(context: Context, playerView: StyledPlayerView?) {
        if (!isInitialized()) {
            val builder: SimpleExoPlayer.Builder =
                SimpleExoPlayer.Builder(context)
                    .setTrackSelector(DefaultTrackSelector(context))
            exoPlayer = builder.build()
            exoPlayer?.addListener(defEventListener)
            if (playerView != null) {
                playerView.player = exoPlayer
            }
        }
    }

    /**
     * Replaces only item 0, so an ad already at index 1 keeps its place. The player is prepared
     * again, and playWhenReady is set even if nothing was loaded.
     */
    fun play(uri: Uri): ExoPlayer? {
        if (exoPlayer != null) {
            exoPlayer!!.also {
                if (it.mediaItemCount > 0) {
                    it.removeMediaItem(0)
                }
                val source = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(newMediaItem(uri))
                it.addMediaSource(0, source)
                it.addListener(stmEventListener)
                it.prepare()
            }
        }
        start()
        return exoPlayer
    }

    fun start() {
        if (exoPlayer != null) {
            exoPlayer!!.playWhenReady = true
        }
    }

    /**
     * The index is used as a millisecond position in the stream: seekTo(5000) jumps to 5 s. The
     * call is ignored while the ad is current.
     */
    fun seekTo(index: Int) {
        if (hasStmFocus) {
            exoPlayer?.seekTo(index.toLong())
        }
    }

    override fun release() {}

    override fun setVolume(volume: Float) {}

    /* Ad Player */

    override fun setInstreamAdPlayerListener(listener: InstreamAdPlayerListener?) {
        adListener = listener
    }

    /**
     * Moves event routing to AdEventListener, replaces any earlier ad at index 1 and appends the
     * new one, then jumps to window 1. Because playWhenReady is left unchanged, the ad plays at
     * once if the stream was playing.
     */
    override fun prepareAd(mediaFile: MediaFile) {
        adFile = mediaFile
        exoPlayer?.also {
            it.removeListener(stmEventListener)
            it.addListener(adEventListener)
            if (it.mediaItemCount > 1) {
                it.removeMediaItem(1)
            }
            val adSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                    newMediaItem(mediaFile.url)
                )
            it.addMediaSource(adSource)
            it.prepare()
            it.seekToDefaultPosition(1)
        }
    }

    /**
     * playAd and resumeAd only act while window 1 is current.
     */
    override fun playAd() {
        if (hasAdFocus) {
            start()
        }
    }

    override fun resumeAd() {
        if (hasAdFocus) {
            start()
        }
    }

    override fun getAdPosition(): Long {
        return getPosition()
    }

    /**
     * Duration of window 1, or 0 with no ad item. The value can be unset until the ad source is
     * prepared.
     */
    override fun getAdDuration(): Long {
        val timeline: Timeline? = exoPlayer?.currentTimeline
        return if (timeline != null) {
            val window = timeline.takeIf { timeline.windowCount > 1 }?.getWindow(1, this.window)
            if (window != null) {
                window.durationMs
            } else 0
        } else 0
    }

    override fun isPlayingAd(): Boolean {
        if (hasAdFocus) {
            val isPlaying: Boolean? = exoPlayer?.isPlaying
            return isPlaying == true
        }
        return false
    }

    /**
     * Pauses by clearing playWhenReady, so the ad stays loaded and resumeAd can continue it.
     */
    override fun pauseAd() {
        if (hasAdFocus) {
            stop()
        }
    }

    /**
     * Clearing playWhenReady produces no ENDED state, so the stop is reported here directly.
     */
    override fun stopAd() {
        if (hasAdFocus) {
            stop()
            adListener?.onAdStopped(adFile)
        }
    }

    /* VideoPlayer */

    override fun setVideoPlayerListener(listener: VideoPlayerListener?) {
        videoListener = listener
    }

    /**
     * Reports readiness at once only if the player is already READY; otherwise StreamEventListener
     * reports it when STATE_READY arrives.
     */
    override fun prepareVideo() {
        exoPlayer?.also {
            if (it.playbackState == Player.STATE_READY) {
                videoListener?.onVideoPrepared()
            }
        }
    }

    override fun resumeVideo() {
        resumeVideoImpl(true)
    }

    /**
     * With the stream current, this just resumes. With the ad current and updationg true, it
     * returns routing to StreamEventListener and jumps to window 0's default position, which is
     * the live edge for a live stream. It does not change playWhenReady.
     */
    fun resumeVideoImpl(updationg: Boolean) {
        if (hasStmFocus) {
            start()
        } else if (updationg) {
            exoPlayer?.removeListener(adEventListener)
            exoPlayer?.addListener(stmEventListener)
            exoPlayer?.seekToDefaultPosition(0)
        }
    }

    /**
     * positionInWindowMs is negative when the period begins before the window, as in live streams.
     * Only that negative part is added back: position 10000 with offset -3000 returns 13000, and a
     * positive offset changes nothing.
     */
    override fun getVideoPosition(): Long {
        var offset: Long? = null
        exoPlayer?.also {
            val periodIndex = it.currentPeriodIndex
            offset = it.currentTimeline.takeIf { it.periodCount > periodIndex }
                ?.getPeriod(periodIndex, period)?.positionInWindowMs
        }
        Timber.d("getVideoPosition position=${getPosition()} offset=$offset")
        return getPosition() - Math.min(0, offset ?: 0)
    }

    /**
     * Duration of window 0, the stream, or 0 when the timeline is empty.
     */
    override fun getVideoDuration(): Long {
        exoPlayer?.also {
            val timeline: Timeline? = it.currentTimeline
            return timeline?.takeIf {timeline.windowCount > 0}?.getWindow(0, window)?.let {
                it.durationMs
            } ?: 0
        }
        return 0
    }

    override fun pauseVideo() {
        pauseVideoImpl(true)
    }

    // Window 0 holds the stream, window 1 the ad.
    val hasStmFocus: Boolean
        get() = exoPlayer?.currentWindowIndex == 0

    /**
     * Pauses only while the stream is current; during the ad it does nothing.
     */
    fun pauseVideoImpl(canceling: Boolean) {
        if (hasStmFocus) {
            stop()
        }
    }

    /**
     * Pauses without dropping media or buffers, unlike stopPlay.
     */
    fun stop() {
        if (exoPlayer != null) {
            exoPlayer?.playWhenReady = false
        }
    }

    /**
     * ExoPlayer.stop moves the player to idle, so it needs prepare again, which play performs,
     * before it can restart.
     */
    fun stopPlay() {
        exoPlayer?.stop()
    }

    /**
     * Detaches every listener before releasing. Afterwards isInitialized is false, and initialize
     * builds a fresh player.
     */
    fun destroy() {
        exoPlayer?.also {
            it.removeListener(defEventListener)
            it.removeListener(stmEventListener)
            it.removeListener(adEventListener)
            it.release()
        }
        exoPlayer = null
    }

    /**
     * Accepts a String or a Uri. Any other value, null included, produces an item with no URI.
     */
    fun newMediaItem(any: Any?): MediaItem {
        val builder: MediaItem.Builder = MediaItem.Builder()
        when (any) {
            is String -> {
                builder.setUri(any)
            }
            is Uri -> {
                builder.setUri(any)
            }
        }
        return builder.build()
    }

    inner class DefaultEventListener: Player.Listener

    inner class StreamEventListener: Player.Listener {
        override fun onTracksChanged(tracks: Tracks) {
            // The cast holds because initialize always installs a DefaultTrackSelector.
            val mappedTrackInfo = (exoPlayer?.trackSelector as DefaultTrackSelector?)?.currentMappedTrackInfo
            reference.get()?.onTracksChanged(mappedTrackInfo)
        }

        override fun onPlayerError(error: PlaybackException) {
            // ExoPlayer reports its errors as ExoPlaybackException.
            reference.get()?.onPlayerError(error as ExoPlaybackException)
            // The ad SDK is told of stream errors as well.
            videoListener?.onVideoError()
        }

        /**
         * Every state change goes to the callback. READY can recur after rebuffering, so
         * onVideoPrepared may fire more than once.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            reference.get()?.onPlayerStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    videoListener?.onVideoPrepared()
                }
                Player.STATE_ENDED -> {
                    videoListener?.onVideoCompleted()
                }
                else -> {
                    /* Do nothing */
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                videoListener?.onVideoResumed()
            } else {
                videoListener?.onVideoPaused()
            }
        }
    }

    inner class AdEventListener: Player.Listener {
        /**
         * previousState filters repeated states. adStarted separates the first play of an ad from
         * a resume.
         */
        private var previousState: Int = 0
        private var adStarted: Boolean = false

        override fun onPlayerError(error: PlaybackException) {
            adStarted = false
            adListener?.onError(adFile)
        }

        /**
         * READY then BUFFERING then READY reports prepared twice, while READY followed by READY
         * reports it once. The state carries over to the next ad because this listener is reused.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (previousState == playbackState) {
                return
            }
            previousState = playbackState
            when (playbackState) {
                Player.STATE_READY -> {
                    adListener?.onAdPrepared(adFile)
                }
                // Resetting adStarted makes the next ad report started instead of resumed.
                Player.STATE_ENDED -> {
                    adStarted = false
                    adListener?.onAdCompleted(adFile)
                    reference.get()?.onYandexAdFinished()
                }
                else -> {
                    /* Do nothing */
                }
            }
        }

        /**
         * The first true value sends onAdStarted and later ones send onAdResumed. Any false value,
         * including the one when the ad ends, sends onAdPaused.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                if (adStarted) {
                    adListener?.onAdResumed(adFile)
                } else {
                    adListener?.onAdStarted(adFile)
                }
                adStarted = true
            } else {
                adListener?.onAdPaused(adFile)
            }
        }
    }

    /**
     * Receives player events in the host, held only through a weak reference.
     */
    interface EventCallback {
        fun onYandexAdFinished()
        fun onPlayerStateChanged(playbackState: Int)
        fun onPlayerError(error: ExoPlaybackException)
        fun onTracksChanged(trackInfo: MappingTrackSelector.MappedTrackInfo?)
    }

    companion object {
        /**
         * One client is shared by all TVPlayer instances, so they share its connection pool.
         */
        private val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()
    }
}
