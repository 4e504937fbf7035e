/*
 * Writes player and media-source callbacks to the SDK log: playback state as a name, changes of
 * playing, player errors with their code name, and each finished or failed media load with its
 * URI. The load callbacks belong to MediaSourceEventListener, so they arrive only where the object
 * is also added as a media-source event listener. No state is kept between calls.
 */
package ru.welsavia.channelone.tv1player.util

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import java.io.IOException

/**
 * Logs player state changes, errors and media loads of the stream.
 */
class EventLogger(
    private val trackSelector: MappingTrackSelector?
) : Player.Listener, MediaSourceEventListener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // A state value outside the four player constants is logged as "?" rather than failing.
        val state = when (playbackState) {
            Player.STATE_IDLE -> "IDLE"
            Player.STATE_BUFFERING -> "BUFFERING"
            Player.STATE_READY -> "READY"
            Player.STATE_ENDED -> "ENDED"
            else -> "?"
        }
        Loggi.d(TAG, "state [$state]")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Loggi.d(TAG, "isPlaying [$isPlaying]")
    }

    override fun onPlayerError(error: PlaybackException) {
        // Loggi.e with a throwable takes no tag, so TAG goes into the message and the line is
        // logged under Loggi's default tag, followed by the stack trace.
        Loggi.e("$TAG playerError [${error.errorCodeName}]", error)
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // wasCanceled is not logged, so a cancelled load reads like any other load error in the
        // log.
        Loggi.e("$TAG loadError [${loadEventInfo.uri}]", error)
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // The count is 0 when no selector was given or no track info is mapped yet.
        val tracks = trackSelector?.currentMappedTrackInfo?.rendererCount ?: 0
        Loggi.d(TAG, "loadCompleted [${loadEventInfo.uri}] renderers=$tracks")
    }

    companion object {
        private const val TAG = "EventLogger"
    }
}
