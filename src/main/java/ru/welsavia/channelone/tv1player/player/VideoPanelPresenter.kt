/*
 * Connects a VideoPanel to an optional VideoPlayer for one source. start stores the host's
 * Callbacks and installs two listeners: one forwards panel actions to the player and the
 * callbacks, the other switches the panel between loading, play, pause and empty states before
 * notifying the host. It then prepares the source and seeks to a saved position. Both listeners
 * read the shared callbacks field with safe calls, so after stop clears it and detaches them, late
 * events reach nobody.
 */
package ru.welsavia.channelone.tv1player.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.ExoPlaybackException
import ru.welsavia.channelone.tv1player.entities.DrmInfo
import ru.welsavia.channelone.tv1player.entities.Quality
import ru.welsavia.channelone.tv1player.entities.Subtitle
import ru.welsavia.channelone.tv1player.player.model.LoadControlsProperties
import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.VideoType
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.PlaybackPosition

/**
 * Joins the controls panel and the video player for one source: panel actions drive the player,
 * player events switch the panel and reach the callbacks.
 */
class VideoPanelPresenter(
    private val videoPanel: VideoPanel,
    private val videoPlayer: VideoPlayer?
) {

    /**
     * Every event has an empty default, so each player implements the ones it needs.
     */
    interface Callbacks {
        fun onPlayClick() {}
        fun onPauseClick() {}
        fun onMute(isMuted: Boolean) {}
        fun onQualityClick() {}
        fun onSubtitlesClick() {}
        fun showQualityControl(qualities: List<@JvmSuppressWildcards Quality>) {}
        fun onStart() {}
        fun onInitBufferingStart() {}
        fun onInitBufferingEnd() {}
        fun onPauseAfterStart() {}
        fun updateTime(position: Int, duration: Int) {}
        fun onCompletion() {}
        fun onError(ex: Exception) {}
        fun onMetadataUpdate(metadata: Metadata, metadataTime: String) {}
        fun onNextClick() {}
        fun onPreviousClick() {}
        fun onSeek(position: Int) {}
        fun onStopClick() {}
        fun updateBufferingInfo(state: Int) {}
        fun updateMuteState(state: Boolean) {}
        fun updateSkipTime(timeToSkip: Int, skipDuration: Int) {}
    }

    /**
     * Set by start and cleared by stop; the listeners read it at event time, so they always reach
     * the current callbacks.
     */
    private var callbacks: Callbacks? = null

    /**
     * Prepares the source and, with isAutoPlay, starts it once prepared; otherwise the panel waits
     * in the pause state. A saved position is applied after preparation starts. Without a context
     * nothing can be prepared and onError is reported.
     */
    fun start(
        context: Context?,
        sourceInfo: SourceInfo,
        playbackPosition: PlaybackPosition,
        isAutoPlay: Boolean,
        callbacks: Callbacks,
        drmInfo: DrmInfo?,
        isAfterBlackout: Boolean,
        loadControlsProperties: LoadControlsProperties
    ) {
        // Stored first, so even with a null player the callbacks are set; with a null player
        // nothing else happens and no error is reported.
        this.callbacks = callbacks
        val player = videoPlayer ?: return
        videoPanel.setActionsListener(createActionsListener(player))
        // Listeners are installed before the context check, so with a null context they stay
        // attached although nothing is prepared.
        player.setCallbacksListener(createPlayerCallbacks(player, isAutoPlay))
        if (context == null) {
            callbacks.onError(IllegalStateException("Player SDK is not initialized"))
            return
        }
        Loggi.d(TAG, "start source=$sourceInfo afterBlackout=$isAfterBlackout")
        videoPanel.show()
        try {
            player.prepareVideo(context, true, false, sourceInfo, drmInfo, loadControlsProperties)
            // Seeks only when both values are non-negative; e.g. windowIndex -1 with positionMs
            // 5000 skips the seek entirely.
            if (playbackPosition.windowIndex >= 0 && playbackPosition.positionMs >= 0) {
                player.seekTo(playbackPosition)
            }
        } catch (e: Exception) {
            // A failure while preparing or seeking goes to the host's onError instead of reaching
            // the caller.
            callbacks.onError(e)
        }
    }

    /**
     * A stream known only by its URI; the type is taken from the URI.
     */
    fun start(
        context: Context?,
        uri: Uri,
        playbackPosition: PlaybackPosition,
        isAutoPlay: Boolean,
        callbacks: Callbacks,
        drmInfo: DrmInfo?,
        useCdnSwitching: Boolean
    ) {
        // Wraps the URI as a SourceInfo of type UNKNOWN with both time deltas zero, not after a
        // blackout and with no load-control properties.
        start(
            context,
            SourceInfo(VideoType.UNKNOWN, uri.toString(), 0L, 0L),
            playbackPosition,
            isAutoPlay,
            callbacks,
            drmInfo,
            false,
            LoadControlsProperties.createNoPropertiesLoadControl()
        )
    }

    /**
     * Detaches both listeners and drops the callbacks, but does not pause or release the player
     * itself.
     */
    fun stop() {
        videoPanel.setActionsListener(null)
        videoPlayer?.setCallbacksListener(null)
        callbacks = null
    }

    fun hide() {
        videoPanel.gone()
    }

    fun show() {
        videoPanel.show()
    }

    private fun createActionsListener(player: VideoPlayer) = object : VideoPanel.ActionsListener {
        override fun onPlayClick() {
            // Play only tells the host; unlike pause, it does not act on the player here.
            callbacks?.onPlayClick()
        }

        override fun onPauseClick() {
            player.pause()
            callbacks?.onPauseClick()
        }

        override fun onSeek(position: Int) {
            // Stays in the player's current window; the panel's position becomes the position in
            // milliseconds.
            player.seekTo(PlaybackPosition(player.getCurrentWindowIndex(), position.toLong()))
            callbacks?.onSeek(position)
        }

        override fun onQualityClick() {
            callbacks?.onQualityClick()
            // The host sees the click first, then the player's current quality list to show.
            callbacks?.showQualityControl(player.getAvailableQualities())
        }

        override fun onNextClick() {
            callbacks?.onNextClick()
        }

        override fun onPreviousClick() {
            callbacks?.onPreviousClick()
        }
    }

    private fun createPlayerCallbacks(player: VideoPlayer, isAutoPlay: Boolean) = object : PlayerCallbacks {
        override fun updateTimeInfo(total: Int, current: Int) {
            videoPanel.setTimeInfo(total, current)
            // Argument order flips: the panel takes total then current, while the host callback
            // takes position then duration.
            callbacks?.updateTime(current, total)
        }

        override fun onPreparing() {
            videoPanel.showLoading()
            callbacks?.onInitBufferingStart()
        }

        override fun onPrepared() {
            videoPanel.hideLoading()
            callbacks?.onInitBufferingEnd()
            // isAutoPlay is captured when start builds these callbacks, so each start decides for
            // its own preparation.
            if (isAutoPlay) {
                player.start()
            } else {
                videoPanel.showPauseState()
                callbacks?.onPauseAfterStart()
            }
        }

        override fun onStarted() {
            videoPanel.showPlayState()
            callbacks?.onStart()
        }

        override fun onResume() {
            videoPanel.showPlayState()
            callbacks?.onStart()
        }

        override fun onPause() {
            videoPanel.showPauseState()
        }

        override fun onMute(enabled: Boolean) {
            // The player reports whether sound is enabled, and the host is told the inverse; e.g.
            // enabled true gives onMute(false).
            callbacks?.onMute(!enabled)
            callbacks?.updateMuteState(!enabled)
        }

        override fun onPlaybackComplete() {
            videoPanel.showEmptyState()
            callbacks?.onCompletion()
        }

        override fun onError(exception: ExoPlaybackException?) {
            videoPanel.showEmptyState()
            // A null exception is replaced by a generic one, because the host's onError takes a
            // non-null Exception.
            callbacks?.onError(exception ?: Exception("Playback error"))
        }

        // Subtitle events are accepted and ignored.
        override fun onSubtitlesReceived(isAvailable: Boolean) {}

        override fun onSubtitlesChanged(subtitle: Subtitle?) {}
    }

    companion object {
        private const val TAG = "VideoPanelPresenter"
    }
}
