/*
 * Wraps an ExoPlayer instance in a small state machine with null-object listeners, to play DASH,
 * HLS or progressive video with optional DRM, manual or adaptive quality and switchable subtitles.
 * prepareVideo must run first: it creates the bandwidth meter, track selector and player, builds
 * the media source and starts preparation with playWhenReady off, after which start and pause
 * drive playback. The player listener turns ExoPlayer states into buffering, prepared, completion
 * and error callbacks. On the first READY after preparation it publishes duration, qualities and
 * subtitles and restores an earlier subtitle choice. Quality and subtitle changes become track
 * selector parameters, and a one-second coroutine timer pushes position and wall-clock updates
 * while playing; mCurrentState changes only through setState, which notifies only on real
 * transitions.
 */
package ru.welsavia.channelone.tv1player.player

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue

import androidx.annotation.RequiresApi

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize

import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.welsavia.channelone.tv1player.R
import ru.welsavia.channelone.tv1player.ValvoroSDK
import ru.welsavia.channelone.tv1player.entities.DrmInfo
import ru.welsavia.channelone.tv1player.entities.ErrorPlayer
import ru.welsavia.channelone.tv1player.entities.Quality
import ru.welsavia.channelone.tv1player.entities.Subtitle
import ru.welsavia.channelone.tv1player.entities.TrackIndex
import ru.welsavia.channelone.tv1player.mappers.toQuality
import ru.welsavia.channelone.tv1player.player.model.LoadControlsProperties
import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.VolumeState
import ru.welsavia.channelone.tv1player.util.EventLogger
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.PlaybackPosition
import ru.welsavia.channelone.tv1player.util.StringUtils
import ru.welsavia.channelone.tv1player.util.TimeUtils

/**
 * Keeps every listener in a field that its setter fills with the matching Empty object when given
 * null, so notification sites call listeners without null checks. start, pause, seekTo, stop and
 * setVolumeEnabled catch and log exceptions, while prepareVideo lets DRM and unsupported-type
 * exceptions propagate.
 */
@Suppress("unused", "UNUSED_PARAMETER")
class VideoPlayer(private val mExternalUserAgent: String) : VideoPlayerCallbacks {

    private var mSimpleExoPlayerView: PlayerView? = null
    private var mExoPlayer: SimpleExoPlayer? = null
    /**
     * Last state published through setState; starts at NULL and returns there on release.
     */
    private var mCurrentState: State = State.NULL

    /**
     * True from the moment a source is handed to the player until its first READY; while set,
     * BUFFERING is not reported as buffering and the READY branch publishes prepared data exactly
     * once.
     */
    private var isPreparing: Boolean = false
    /**
     * Records that buffering-true was sent, so the next non-buffering state sends a single false.
     */
    private var isBuffering: Boolean = false


    /**
     * Kept so startAfterBehindLiveException can hand the same source back to the player; replaced
     * by each prepareVideo.
     */
    private lateinit var currentMediaSource: MediaSource
    private lateinit var eventLogger: EventLogger
    /**
     * Created on the first prepareVideo and shared by every later player, adaptive selection and
     * data source, so bandwidth estimates carry across re-preparation.
     */
    private lateinit var BANDWIDTH_METER: DefaultBandwidthMeter
    /**
     * Assigned when prepareVideo builds a player; quality and subtitle methods read it directly,
     * so calling them before the first prepareVideo throws UninitializedPropertyAccessException.
     */
    private lateinit var trackSelector: DefaultTrackSelector
    private var mVideoPlayerListener: PlayerCallbacks = PlayerCallbacks.Empty

    private var mOnMetadataChangeListener: OnMetadataChangeListener = OnMetadataChangeListener.Empty
    private var mOnStateChangedListener: OnStateChangedListener = OnStateChangedListener.Empty
    private var mOnVolumeChangedListener: OnVolumeChangedListener = OnVolumeChangedListener.Empty
    private var mOnBufferingChangedListener: OnBufferingChangedListener = OnBufferingChangedListener.Empty
    private var mOnFetchAvailableQualitiesListener: OnFetchAvailableQualitiesListener = OnFetchAvailableQualitiesListener.Empty
    private var mOnSubtitlesAvailableListener: OnSubtitlesAvailableListener = OnSubtitlesAvailableListener.Empty
    private var internalOnSubtitlesChangedListener: OnSubtitlesChangeListener = OnSubtitlesChangeListener.Empty
    /**
     * Starts out holding the same Empty object as internalOnSubtitlesChangedListener; the two are
     * set independently afterwards, and enableSubtitles and disableSubtitles notify both.
     */
    private var mOnSubtitlesChangeListener: OnSubtitlesChangeListener = internalOnSubtitlesChangedListener
    private var mOnDurationChangeListener: OnDurationChangeListener = OnDurationChangeListener.Empty
    private var mOnErrorListener: OnErrorListener = OnErrorListener.Empty
    private var mOnQualityChangeListener: OnQualityChangeListener = OnQualityChangeListener.Empty
    private var mOnSeekingListener: OnSeekingListener = OnSeekingListener.Empty
    private var mOnNextListener: OnSkipNextListener = OnSkipNextListener.Empty
    private var mOnPreviousListener: OnSkipPreviousListener = OnSkipPreviousListener.Empty
    private var mVideoResolutionChangedListener: OnVideoResolutionChangedListener = OnVideoResolutionChangedListener.Empty
    private var mOnTimeUpdateListener: OnTimeUpdateListener = OnTimeUpdateListener.Empty

    /**
     * Last error published by processError; behind-live-window errors never reach it.
     */
    private var lastError: ErrorPlayer? = null
    /**
     * User's choice, or null for adaptive selection; changeContentQuality reads it to choose
     * between an override and clearing overrides.
     */
    private var selectedQuality: Quality? = null

    /**
     * Subtitle last enabled through enableSubtitles, or null once disabled; setUpSubtitles uses it
     * to restore the choice after a new preparation.
     */
    private var selectedSubtitle: Subtitle? = null
    /**
     * Cycle order for selectNextSubtitle: refilled with the available subtitles on each
     * preparation and whenever it runs empty.
     */
    private val subtitlesQueue: Queue<Subtitle> = LinkedList<Subtitle>()
    /**
     * Cleared by disableSubtitlesOnInit, so text renderers are switched off automatically only on
     * this instance's first preparation with track info.
     */
    private var isFirstInit = true

    /**
     * Guards startTimer so at most one ticking coroutine exists; mTimer holds it for cancellation.
     */
    private var isTimerStarted: Boolean = false
    private var mTimer: Job? = null
    /**
     * When set, start reports this error through processError instead of playing, then clears it.
     */
    private var errorWhenAdvert: ExoPlaybackException? = null

    /**
     * SET ALL LISTENERS
     */
    override fun setOnSkipNextListener(listener: OnSkipNextListener?) {
        mOnNextListener = listener ?: OnSkipNextListener.Empty
    }

    override fun setOnSkipPreviousListener(listener: OnSkipPreviousListener?) {
        mOnPreviousListener = listener ?: OnSkipPreviousListener.Empty
    }

    override fun onVideoResolutionChangedListener(listener: OnVideoResolutionChangedListener?) {
        mVideoResolutionChangedListener = listener ?: OnVideoResolutionChangedListener.Empty
    }

    fun setCallbacksListener(callbacks: PlayerCallbacks?) {
        mVideoPlayerListener = callbacks ?: PlayerCallbacks.Empty
    }

    override fun setOnMetadataChangeListener(listener: OnMetadataChangeListener?) {
        mOnMetadataChangeListener = listener ?: OnMetadataChangeListener.Empty
    }

    override fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        mOnStateChangedListener = listener ?: OnStateChangedListener.Empty
    }

    fun setOnBufferingChangedListener(listener: OnBufferingChangedListener?) {
        mOnBufferingChangedListener = listener ?: OnBufferingChangedListener.Empty
    }

    override fun setOnFetchAvailableQualitiesListener(listener: OnFetchAvailableQualitiesListener?) {
        mOnFetchAvailableQualitiesListener = listener ?: OnFetchAvailableQualitiesListener.Empty
        // Replays the current qualities to a listener attached after preparation; in other states
        // the listener waits for the READY callback in prepareVideo.
        if (getCurrentState() == State.PREPARED || getCurrentState() == State.STARTED) {
            mOnFetchAvailableQualitiesListener.onFetchAvailableQualities(getAvailableQualities())
        }
    }

    override fun setOnSubtitlesAvailableListener(listener: OnSubtitlesAvailableListener?) {
        mOnSubtitlesAvailableListener = listener ?: OnSubtitlesAvailableListener.Empty
    }

    fun setOnSubtitlesChangeListener(listener: OnSubtitlesChangeListener?) {
        mOnSubtitlesChangeListener = listener ?: OnSubtitlesChangeListener.Empty
    }

    fun setOnErrorListener(listener: OnErrorListener?) {
        mOnErrorListener = listener ?: OnErrorListener.Empty
    }

    fun setOnDurationChangeListener(listener: OnDurationChangeListener?) {
        mOnDurationChangeListener = listener ?: OnDurationChangeListener.Empty
    }

    fun setOnQualityChangeListener(listener: OnQualityChangeListener?) {
        mOnQualityChangeListener = listener ?: OnQualityChangeListener.Empty
    }

    fun setOnSeekingListener(listener: OnSeekingListener?) {
        mOnSeekingListener = listener ?: OnSeekingListener.Empty
    }

    fun setOnTimeUpdateListener(listener: OnTimeUpdateListener?) {
        mOnTimeUpdateListener = listener ?: OnTimeUpdateListener.Empty
    }

    fun setOnVolumeChangedListener(listener: OnVolumeChangedListener?) {
        mOnVolumeChangedListener = listener ?: OnVolumeChangedListener.Empty
    }



    /**
     * FETCH CURRENT VALUES
     */
    fun getBitrate(): Int {
        // Reads the current video format's bitrate, or -1 without a player or video format;
        // ExoPlayer itself may report -1 (Format.NO_VALUE) when the bitrate is unknown.
        val bitrate = mExoPlayer?.videoFormat?.bitrate
        return if (bitrate != null) {
            bitrate
        } else {
            -1
        }
    }

    fun getDuration(): Long {
        // Player duration, or -1 without a player; ExoPlayer reports C.TIME_UNSET while the
        // duration is not yet known.
        val duration = mExoPlayer?.duration
        return if (duration != null) {
            duration
        } else {
            -1L
        }
    }


    /**
     * Stores the view only; the player is attached to it inside prepareVideo when a new player is
     * built, so this must be called before that preparation for the view to show the video.
     */
    fun setDisplay(mSimpleExoPlayerView: PlayerView?) {
        this.mSimpleExoPlayerView = mSimpleExoPlayerView
    }

    fun getCurrentState(): State = mCurrentState
    /**
     * Ignores a repeat of the current state, so onStateChanged fires only on real transitions.
     * Public so callers can enter ADVERT or RESTRICTION, which start, pause and preparation then
     * leave in place.
     */
    fun setState(state: State) {
        if (mCurrentState == state) return
        mCurrentState = state
        mOnStateChangedListener.onStateChanged(mCurrentState)
    }

    private fun sendTimeInfoToVideoPanel() {

        // Duration and position are read inside the Main coroutine, so the background timer loop
        // never touches the player itself; both are truncated to Int milliseconds for
        // updateTimeInfo.
        mExoPlayer?.let { playerDetails ->

            GlobalScope.launch(Dispatchers.Main) {
                mVideoPlayerListener.updateTimeInfo(
                    playerDetails.duration.toInt(),
                    playerDetails.currentPosition.toInt()
                )
            }
        }
    }

    fun getVolumeState(): VolumeState {
        return mExoPlayer?.let {
            // Only a volume of exactly 1f counts as ENABLED; 0f, any partial volume and a missing
            // player all read as MUTED.
            if (it.volume == 1f) VolumeState.ENABLED else VolumeState.MUTED
        } ?: VolumeState.MUTED
    }

    /**
     * True when muted, or when there is no player.
     */
    fun getVolumeMuteState(): Boolean = getVolumeState() == VolumeState.MUTED

    fun getQuality(): Quality? {
        return selectedQuality
    }

    /**
     * Flattens every track of every group on the first video renderer into Quality objects, in
     * group then track order; empty when there is no mapped track info yet or no video renderer.
     */
    fun getAvailableQualities(): List<Quality> {
        val qualitiesList = mutableListOf<Quality>()
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val element = mappedTrackInfo?.let { getTrackGroupArray(it, C.TRACK_TYPE_VIDEO) }
        element?.let { trackGroupArray: TrackGroupArray ->
            for (index in 0 until trackGroupArray.length) {
                val trackGroup: TrackGroup = trackGroupArray[index]
                for (indexTrack in 0 until trackGroup.length) {
                    val trackFormat = trackGroup.getFormat(indexTrack)
                    qualitiesList.add(trackFormat.toQuality())
                    Loggi.d(
                        TAG, "Quality [$indexTrack]" +
                                Format.toLogString(trackFormat)
                    )
                }
            }
        }
        return qualitiesList
    }

    fun getAvailableSubtitles(): List<Subtitle> {
        // Builds one Subtitle per text track on the first text renderer, titled with the format's
        // log string and labelled with its language; tracks failing isValid are logged and
        // dropped, and the list is empty before track info exists.
        val subtitlesList = mutableListOf<Subtitle>()
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val element = mappedTrackInfo?.let { getTrackGroupArray(it, C.TRACK_TYPE_TEXT) }
        element?.let { trackGroupArray: TrackGroupArray ->
            for (index in 0 until trackGroupArray.length) {
                val trackGroup: TrackGroup = trackGroupArray[index]
                for (indexTrack in 0 until trackGroup.length) {
                    val trackFormat = trackGroup.getFormat(indexTrack)
                    val subtitle = Subtitle(
                        title = Format.toLogString(trackFormat),
                        label = trackFormat.language
                    )
                    if (subtitle.isValid()) {
                        subtitlesList.add(subtitle)
                    } else {
                        Loggi.w(TAG, "Caption $subtitle is not valid")
                    }
                }
            }
        }
        return subtitlesList
    }

    /**
     * Returns the groups of the first renderer whose type matches, or an empty array when none
     * matches or the player is gone, so callers can always iterate the result.
     */
    private fun getTrackGroupArray(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        trackGroupType: Int
    ): TrackGroupArray {
        var trackGroupArray = TrackGroupArray()
        for (i in 0 until mappedTrackInfo.rendererCount) {
            val type: Int? = mExoPlayer?.getRendererType(i)
            if (type != null && type == trackGroupType) {
                trackGroupArray = mappedTrackInfo.getTrackGroups(i)
                break
            }
        }
        return trackGroupArray
    }

    fun release() {
        // Stops the timer first so no tick reads the player after it is released.
        stopTimer()
        mExoPlayer?.stop()
        mExoPlayer?.release()
        // Publishes NULL while the state listener is still attached; listeners are reset to Empty
        // only afterwards.
        setState(State.NULL)

        mExoPlayer = null
        mVideoPlayerListener = PlayerCallbacks.Empty
        mOnMetadataChangeListener = OnMetadataChangeListener.Empty
        mOnStateChangedListener = OnStateChangedListener.Empty
        mOnVolumeChangedListener = OnVolumeChangedListener.Empty
        mOnBufferingChangedListener = OnBufferingChangedListener.Empty
        mOnFetchAvailableQualitiesListener = OnFetchAvailableQualitiesListener.Empty
        mOnSubtitlesAvailableListener = OnSubtitlesAvailableListener.Empty
        internalOnSubtitlesChangedListener = OnSubtitlesChangeListener.Empty
        // Re-links the public subtitle listener to the same Empty object as the internal one, as
        // at construction.
        mOnSubtitlesChangeListener = internalOnSubtitlesChangedListener
        mOnDurationChangeListener = OnDurationChangeListener.Empty
        mOnErrorListener = OnErrorListener.Empty
        mOnQualityChangeListener = OnQualityChangeListener.Empty
        mOnSeekingListener = OnSeekingListener.Empty
        mOnNextListener = OnSkipNextListener.Empty
        mOnPreviousListener = OnSkipPreviousListener.Empty
        mVideoResolutionChangedListener = OnVideoResolutionChangedListener.Empty
        mOnTimeUpdateListener = OnTimeUpdateListener.Empty
    }

    /**
     * PLAYER API
     */
    fun start() {
        // A stored errorWhenAdvert wins over playing: it is reported and cleared, and
        // playWhenReady is left untouched.
        try {
            errorWhenAdvert?.let {
                processError(it)
                errorWhenAdvert = null
                return
            }
            mExoPlayer?.playWhenReady = true
            mExoPlayer?.playbackState
            // Captured before setState overwrites PAUSED, to choose between onResume and
            // onStarted.
            val wasPaused = getCurrentState() == State.PAUSED
            // ADVERT and RESTRICTION keep their state even though playback resumes under them.
            if (getCurrentState() != State.ADVERT && getCurrentState() != State.RESTRICTION) {
                setState(State.STARTED)
            }

            // Guarded inside startTimer, so repeated start calls add no second ticker.
            startTimer()
            if (wasPaused) {
                mVideoPlayerListener.onResume()
            } else {
                mVideoPlayerListener.onStarted()
            }

        } catch (e: Exception) {
            Loggi.e(TAG, e.message)
        }
    }

    fun pause() {
        try {
            // The timer stops first so no time updates are sent while paused.
            stopTimer()
            mExoPlayer?.playWhenReady = false
            mExoPlayer?.playbackState
            if (getCurrentState() != State.ADVERT && getCurrentState() != State.RESTRICTION) {
                setState(State.PAUSED)
            }
            mVideoPlayerListener.onPause()

        } catch (e: Exception) {
            Loggi.e(TAG, e.message)
        }
    }

    fun seekTo(position: PlaybackPosition) {
        try {
            // Moves to the given window and offset; onSeeking(true) follows as soon as the request
            // is issued.
            mExoPlayer?.seekTo(position.windowIndex, position.positionMs)
            mOnSeekingListener.onSeeking(true)
            // Re-announces the play/pause status to mVideoPlayerListener, treating every state
            // other than PAUSED as started.
            if (getCurrentState() == State.PAUSED) {
                mVideoPlayerListener.onPause()
            } else {
                mVideoPlayerListener.onStarted()
            }
            // Pushes time info at once rather than on the next tick; while paused the timer is
            // stopped, so this is the only update.
            sendTimeInfoToVideoPanel()

        } catch (e: Exception) {
            Loggi.e(TAG, e.message)
        }
    }

    /**
     * Seeks within the current window (item) to position ms.
     */
    fun seekTo(position: Long) {
        seekTo(PlaybackPosition(getCurrentWindowIndex(), position))
    }

    /**
     * Stops loading and playback but keeps the player instance, so a later prepareVideo without
     * DVR reuses it.
     */
    fun stop() {
        try {
            stopTimer()
            mExoPlayer?.stop()
            setState(State.STOPPED)

        } catch (e: Exception) {
            Loggi.e(TAG, e.message)
        }
    }

    fun setVolumeEnabled(enabled: Boolean) {
        try {
            // Volume is either full or silent; the same enabled flag goes to
            // mVideoPlayerListener.onMute and to mOnVolumeChangedListener.
            val volume: Float = if (enabled) 1f else 0f
            mExoPlayer?.volume = volume

            mVideoPlayerListener.onMute(enabled)
            mOnVolumeChangedListener.onVolumeChanged(enabled)

        } catch (e: Exception) {
            Loggi.e(TAG, e.message)
        }
    }

    /**
     * A quality not found among getAvailableQualities by equality falls back to adaptive
     * selection, notifies null and returns false; null selects adaptive and returns true.
     * Listeners hear of the change before the track selector is updated.
     */
    fun setQuality(quality: Quality?): Boolean {
        if (quality != null && !getAvailableQualities().contains(quality)) {
            selectedQuality = null
            mOnQualityChangeListener.onQualityChange(null)
            changeContentQuality()
            return false
        }
        selectedQuality = quality
        mOnQualityChangeListener.onQualityChange(quality)
        changeContentQuality()
        return true
    }

    fun isBufferingActive(): Boolean {
        return isBuffering
    }

    /**
     * Rechecks the selection against the current tracks: a match applies a manual override, while
     * a stale one goes through setQuality(null), which re-enters here once with null and clears
     * overrides.
     */
    private fun changeContentQuality() {
        if (selectedQuality != null) {
            getAvailableQualities().forEach {
                if (selectedQuality == it) {
                    setManualQuality()
                    return
                }
            }
            setQuality(null)
            return
        } else {
            setAutoQuality()
        }
    }

    /**
     * Applies the track chosen by getTrackIndex as a single-track override; nothing changes when
     * there is no mapped info or the returned TrackIndex lacks a found group or track.
     */
    private fun setManualQuality() {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val element = mappedTrackInfo?.let { getTrackGroupArray(it, C.TRACK_TYPE_VIDEO) }
        element?.let { trackGroupArray ->
            val trackIndex: TrackIndex? = getTrackIndex(trackGroupArray)
            if (trackIndex != null && trackIndex.isGroupFound() && trackIndex.isTrackFound()) {
                Loggi.e(TAG, "Switched to=${trackIndex.bitrateKbs}")
                val selectionOverride =
                    DefaultTrackSelector.SelectionOverride(
                        trackIndex.groupIndex,
                        trackIndex.trackIndex
                    )

                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setSelectionOverride(
                            trackIndex.groupIndex,
                            trackGroupArray,
                            selectionOverride
                        )
                )

            }
        }
    }

    /**
     * Removes every override so the adaptive factory from getAdaptiveTrackSelector chooses tracks
     * again.
     */
    private fun setAutoQuality() {
        trackSelector.setParameters(trackSelector.buildUponParameters().clearSelectionOverrides())
    }

    /**
     * Sets only the internal subtitle listener; mOnSubtitlesChangeListener keeps whatever it held.
     */
    fun setInternalOnSubtitlesChangedListener(listener: OnSubtitlesChangeListener?) {
        internalOnSubtitlesChangedListener = listener ?: OnSubtitlesChangeListener.Empty
    }

    /**
     * Lists the tracks of group 0 sorted by bitrateKbs and picks by the selected quality's
     * bitrate: at or below MIN_BIT_RATE the first, above MAX_BIT_RATE the last, otherwise the
     * first whose bitrate is in the middle band. Example with tracks ordered 400000, 900000,
     * 1100000: a selected 500000 gives 400000, 2000000 gives 1100000, and 800000 gives 900000.
     */
    private fun getTrackIndex(trackGroupArray: TrackGroupArray): TrackIndex? {
        var trackIndex: TrackIndex? = null
        val trackIndexList = mutableListOf<TrackIndex>()
        // Only the first track group is matched
        val group0 = trackGroupArray[0]
        for (indexTrack in 0 until group0.length) {
            val format = group0.getFormat(indexTrack)
            val newTrackIndex = TrackIndex(
                groupIndex = 0,
                trackIndex = indexTrack,
                bitrate = format.bitrate.toLong()
            )
            trackIndexList.add(newTrackIndex)
        }

        val tracks = trackIndexList.sortedBy { it.bitrateKbs }
        val preparedQuality: Quality? = selectedQuality
        if (preparedQuality != null) {
            when {
                preparedQuality.bitrate <= MIN_BIT_RATE ->
                    return if (tracks.isNotEmpty()) {
                        tracks[0]
                    } else {
                        trackIndex
                    }
                preparedQuality.bitrate > MAX_BIT_RATE ->
                    return if (tracks.isNotEmpty()) {
                        tracks[tracks.size - 1]
                    } else {
                        trackIndex
                    }
                else ->
                    trackIndex = getNormalQualityFromList(tracks)
            }
        } else {
            trackIndex = getNormalQualityFromList(tracks)
        }

        return trackIndex
    }

    /**
     * First track whose bitrate lies in 614401..1228800; if none does, the first track of the
     * list, and null only for an empty list.
     */
    private fun getNormalQualityFromList(list: List<TrackIndex>): TrackIndex? {
        val track: TrackIndex? = list.firstOrNull {
            it.bitrate in (MIN_BIT_RATE + 1)..MAX_BIT_RATE
        }
        return if (track != null) {
            track
        } else if (list.isNotEmpty()) {
            list[0]
        } else {
            null
        }
    }

    /**
     * Builds a fresh player when none exists, or always when DVR is available, after stopping and
     * releasing the old one; otherwise reuses the current player. Then sets a new media source and
     * prepares it with playWhenReady off, so nothing plays until start.
     */
    fun prepareVideo(
        context: Context,
        isLive: Boolean,
        isDVRAvailable: Boolean,
        sourceInfo: SourceInfo,
        drmInfo: DrmInfo?,
        loadControlsProperties: LoadControlsProperties
    ) {
        // Built once and kept; later calls reuse the same meter.
        if (!::BANDWIDTH_METER.isInitialized) BANDWIDTH_METER = DefaultBandwidthMeter.Builder(context).build()
        // An empty external user agent falls back to the library's agent built from the app name.
        val userAgent: String =
            if (mExternalUserAgent.isNotEmpty()) mExternalUserAgent else Util.getUserAgent(
                context,
                context.getString(R.string.app_name)
            )

        if (mExoPlayer == null || isDVRAvailable) {
            mExoPlayer?.stop()
            mExoPlayer?.release()

            val adaptiveTrackSelector = getAdaptiveTrackSelector()

            // Each new player gets a new track selector, which drops earlier quality overrides and
            // subtitle renderer flags.
            trackSelector = DefaultTrackSelector(context, adaptiveTrackSelector)
            eventLogger = EventLogger(trackSelector)

            val renderersFactory: DefaultRenderersFactory = DefaultRenderersFactory(context)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)

            // Buffer sizes come from loadControlsProperties; see initLoadControl for the three
            // cases.
            val loadControl = initLoadControl(loadControlsProperties)

            mExoPlayer = SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(BANDWIDTH_METER)
                .build()

            // Reset before the new player's listener is attached; the preparation below then moves
            // to PREPARING.
            setState(State.NULL)
            mExoPlayer!!.addListener(object : Player.Listener {

                // Uses the combined playWhenReady/state callback for buffering, first-READY and
                // end handling; errors are handled in onPlaybackStateChanged below.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Buffering
                    if (playbackState == Player.STATE_BUFFERING && !isPreparing) {
                        isBuffering = true
                        mOnBufferingChangedListener.onBufferingChanged(true)
                    } else if (isBuffering) {
                        isBuffering = false
                        mOnBufferingChangedListener.onBufferingChanged(false)
                    }
                    if (isPreparing) {
                        // Only the first READY after a source is set runs this block, since
                        // isPreparing is cleared here; later READY states after seeks or rebuffers
                        // skip it.
                        if (playbackState == Player.STATE_READY) {
                            isPreparing = false
                            if (mCurrentState != State.ADVERT && mCurrentState != State.RESTRICTION) {
                                setState(State.PREPARED)
                            }
                            mVideoPlayerListener.onPrepared()
                            mOnDurationChangeListener.onDurationChange(getDuration())
                            mOnFetchAvailableQualitiesListener.onFetchAvailableQualities(
                                getAvailableQualities()
                            )
                            // Read once so the listener, the has-subtitles flag and setUpSubtitles
                            // all see the same list.
                            val availableSubtitles = getAvailableSubtitles()
                            mOnSubtitlesAvailableListener.onSubtitlesAvailable(
                                availableSubtitles
                            )
                            mVideoPlayerListener.onSubtitlesReceived(
                                availableSubtitles.isNotEmpty()
                            )
                            setUpSubtitles(availableSubtitles)
                        }
                    }

                    // Playback end moves to PLAYBACK_COMPLETED, stops the timer and sends a last
                    // time update so the panel shows the final position.
                    if (playbackState == Player.STATE_ENDED) {
                        setState(State.PLAYBACK_COMPLETED)
                        stopTimer()
                        sendTimeInfoToVideoPanel()
                        mVideoPlayerListener.onPlaybackComplete()
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    mVideoResolutionChangedListener.onVideoResolutionChanged(
                        videoSize.width,
                        videoSize.height
                    )
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // IDLE with a playerError means playback failed; processError either restarts
                    // a live stream that fell behind or publishes the error.
                    if (playbackState == Player.STATE_IDLE) {
                        mExoPlayer?.playerError?.let { processError(it) }
                    }
                }
            })
            // The event logger listens to the player here and to each media source in
            // prepareVideo.
            mExoPlayer!!.addListener(eventLogger)
            // Starts paused: prepare loads media, but nothing plays until start.
            mExoPlayer!!.playWhenReady = false

            // Attaches only when setDisplay was called earlier; subtitles then use a fixed 16sp
            // size instead of sizes embedded in the stream.
            mSimpleExoPlayerView?.let {
                it.player = mExoPlayer!!
                // TO CUSTOMIZE SUBTITLES SIZE
                it.subtitleView?.setApplyEmbeddedFontSizes(false)
                it.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }

        val uri = Uri.parse(sourceInfo.videoUrl)
        // An empty or null extension makes buildMediaSource infer the type from the URL instead.
        val keyExtension = StringUtils.convertVideoTypeToExtension(sourceInfo.videoType)
        // Without drmInfo no session manager is built; with one, an UnsupportedDrmException
        // propagates out of prepareVideo.
        val drmSessionManager: DrmSessionManager? = drmInfo?.let { getDrmSessionManager(it, userAgent) }

        currentMediaSource = buildMediaSource(userAgent, uri, keyExtension, drmSessionManager).apply {
            // Source events are delivered to the logger on the main looper.
            addEventListener(Handler(Looper.getMainLooper()), eventLogger)
        }

        // Set before prepare so the listener treats the coming BUFFERING as preparation, not
        // rebuffering, and runs its READY branch.
        isPreparing = true
        if (getCurrentState() != State.ADVERT && mCurrentState != State.RESTRICTION) {
            setState(State.PREPARING)
        }
        mVideoPlayerListener.onPreparing()
        mExoPlayer!!.setMediaSource(currentMediaSource)
        mExoPlayer!!.prepare()
    }

    // DRM
    private fun getDrmSessionManager(drmInfo: DrmInfo, userAgent: String): DrmSessionManager? {
        var drmSessionManager: DrmSessionManager? = null

        // Below KitKat the source is built without DRM.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return null
        }

        val drmSchemeUuid: UUID = drmInfo.drmSchemeUuid
        val drmLicenseUrl: String? = drmInfo.drmLicenseUrl
        val keyRequestPropertiesArray: Array<String>? =
            drmInfo.drmKeyRequestProperties

        // Logs and rethrows, so an unsupported DRM scheme aborts prepareVideo.
        try {
            drmSessionManager = buildDrmSessionManagerV18(
                drmSchemeUuid,
                drmLicenseUrl,
                keyRequestPropertiesArray,
                userAgent
            )
        } catch (e: UnsupportedDrmException) {
            Loggi.e("UnsupportedDrmException: ", e)
            throw e
        }
        return drmSessionManager
    }

    @RequiresApi(18)
    @Throws(UnsupportedDrmException::class)
    private fun buildDrmSessionManagerV18(
        uuid: UUID, licenseUrl: String?,
        keyRequestPropertiesArray: Array<String>?,
        userAgent: String
    ): DrmSessionManager {
        // License requests go through an HTTP factory that reports transfers to the shared
        // bandwidth meter.
        val drmCallback =
            HttpMediaDrmCallback(licenseUrl, buildHttpDataSourceFactory(userAgent, true))
        // The array is read as name/value pairs and a trailing odd entry is ignored. Example:
        // ["h1", "v1", "h2"] sets only h1=v1, since at i=2 the check i < 2 fails; an empty array
        // sets nothing.
        if (keyRequestPropertiesArray != null) {
            var i = 0
            while (i < keyRequestPropertiesArray.size - 1) {
                drmCallback.setKeyRequestProperty(
                    keyRequestPropertiesArray[i],
                    keyRequestPropertiesArray[i + 1]
                )
                i += 2
            }
        }
        // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device lacks the
        // scheme; AppManagedProvider hands this one instance to the session manager.
        val mediaDrm = FrameworkMediaDrm.newInstance(uuid)
        val provider = ExoMediaDrm.AppManagedProvider(mediaDrm)
        return DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(
            uuid,
            provider
        ).build(drmCallback)
    }

    /**
     * Used for license requests; with useBandwidthMeter false no transfer listener is set.
     */
    private fun buildHttpDataSourceFactory(
        userAgent: String,
        useBandwidthMeter: Boolean
    ): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setTransferListener(if (useBandwidthMeter) BANDWIDTH_METER else null)
    }

    /**
     * Positionally these are the factory's minimum buffered duration before raising quality (10000
     * ms), maximum before lowering it (25000 ms), duration kept after discarding (25000 ms), the
     * share of estimated bandwidth used (0.7) and the live-edge buffered fraction needed to raise
     * quality (0.75).
     */
    private fun getAdaptiveTrackSelector(): AdaptiveTrackSelection.Factory {
        return AdaptiveTrackSelection.Factory(
            MIN_BUFFER_DURATION,
            MAX_BUFFER_DURATION,
            BUFFER_DURATION_AFTER_REBUFFER,
            BANDWIDTH_FRACTION,
            BUFFER_TIME_FRACTION,
            Clock.DEFAULT
        )
    }

    /**
     * Behind-live-window errors restart the source and produce no error callbacks; any other error
     * stops the timer, sets ERROR, passes the raw exception to mVideoPlayerListener and a reduced
     * ErrorPlayer to mOnErrorListener.
     */
    private fun processError(newException: ExoPlaybackException?) {
        if (isBehindLiveWindow(newException)) {
            startAfterBehindLiveException()
            return
        }
        stopTimer()
        setState(State.ERROR)
        mVideoPlayerListener.onError(newException)
        // A null exception becomes TYPE_UNEXPECTED, and a missing cause message becomes an empty
        // string.
        val errorPlayer = ErrorPlayer(
            code = newException?.type ?: ExoPlaybackException.TYPE_UNEXPECTED,
            message = newException?.cause?.message ?: ""
        )
        lastError = errorPlayer
        mOnErrorListener.onError(errorPlayer)
    }

    /**
     * Disables the first non-empty text renderer and clears its overrides, then reports subtitles
     * off to both subtitle listeners and the callbacks. Returns false, notifying nobody, when
     * track info is missing or no such renderer exists.
     */
    fun disableSubtitles(): Boolean {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return false
        for (i in 0 until mappedTrackInfo.rendererCount) {
            val trackGroupArray = mappedTrackInfo.getTrackGroups(i)
            if (trackGroupArray.isEmpty) {
                continue
            }
            val type: Int? = mExoPlayer?.getRendererType(i)
            if (type != null && type == C.TRACK_TYPE_TEXT) {
                // Disable text renderers.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setRendererDisabled(i, true)
                        .clearSelectionOverrides(i)
                        .build()
                )
                mOnSubtitlesChangeListener.onSubtitlesChange(false)
                internalOnSubtitlesChangedListener.onSubtitlesChange(false)
                mVideoPlayerListener.onSubtitlesChanged(null)
                selectedSubtitle = null
                return true
            }
        }
        return false
    }

    /**
     * Re-enables the first non-empty text renderer and selects by language: subtitle.label becomes
     * the preferred text language, so among several tracks with that language the selector picks
     * one. Returns false for null or invalid input, missing track info or no text renderer.
     */
    fun enableSubtitles(subtitle: Subtitle?): Boolean {
        if (subtitle == null || !subtitle.isValid()) {
            return false
        }
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return false
        for (i in 0 until mappedTrackInfo.rendererCount) {
            val trackGroupArray: TrackGroupArray = mappedTrackInfo.getTrackGroups(i)
            if (!((trackGroupArray.length != 0) && (mExoPlayer?.getRendererType(i) == C.TRACK_TYPE_TEXT))) {
                continue
            }
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setRendererDisabled(i, false)
                    .setPreferredTextLanguage(subtitle.label)
                    .clearSelectionOverrides(i)
                    .build()
            )
            mOnSubtitlesChangeListener.onSubtitlesChange(true)
            internalOnSubtitlesChangedListener.onSubtitlesChange(true)
            mVideoPlayerListener.onSubtitlesChanged(subtitle)
            selectedSubtitle = subtitle
            return true
        }
        return false
    }

    /**
     * Gives one subtitle per call from the queue and, once it runs dry, turns subtitles off while
     * refilling it. Example with [a, b] queued: successive calls give a, b, off, a.
     */
    fun selectNextSubtitle() {
        val subtitleFromQueue: Subtitle? = subtitlesQueue.poll()
        if (subtitleFromQueue != null) {
            enableSubtitles(subtitleFromQueue)
            return
        }
        subtitlesQueue.addAll(getAvailableSubtitles())
        disableSubtitles()
    }

    /**
     * Unlike disableSubtitles this switches off every non-empty text renderer, since each
     * setParameters builds on the previous one, and calls no listener. With no track info it
     * returns early and isFirstInit stays true, so the next preparation tries again.
     */
    private fun disableSubtitlesOnInit() {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        for (i in 0 until mappedTrackInfo.rendererCount) {
            val trackGroupArray: TrackGroupArray = mappedTrackInfo.getTrackGroups(i)
            if (trackGroupArray.isEmpty) {
                continue
            }
            val type: Int? = mExoPlayer?.getRendererType(i)
            if (type != null && type == C.TRACK_TYPE_TEXT) {
                // Disable text renderers.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setRendererDisabled(i, true)
                        .clearSelectionOverrides(i)
                        .build()
                )
                selectedSubtitle = null
            }
        }
        isFirstInit = false
    }

    /**
     * Refills the queue and, if a subtitle was chosen before, polls up to its equal entry and
     * re-enables it, leaving only later entries so cycling continues after it. If it is no longer
     * offered, the queue drains empty and selectedSubtitle keeps its old value.
     */
    private fun setUpSubtitles(availableSubtitles: List<Subtitle>) {
        if (isFirstInit) {
            disableSubtitlesOnInit()
        }

        subtitlesQueue.clear()
        subtitlesQueue.addAll(availableSubtitles)

        val subtitle = selectedSubtitle

        if (subtitle == null) return
        if (availableSubtitles.isEmpty()) return

        while (subtitlesQueue.isNotEmpty()) {
            val existedSubtitle = subtitlesQueue.poll()
            if (subtitle == existedSubtitle) {
                enableSubtitles(subtitle)
                break
            }
        }
    }

    /**
     * Picks the source by content type; the override extension gets a leading dot so
     * inferContentType reads it like a file name. Only DASH receives the DRM session manager, HLS
     * and progressive sources ignore it, and other types such as Smooth Streaming throw
     * IllegalStateException.
     */
    private fun buildMediaSource(
        userAgent: String,
        uri: Uri,
        overrideExtension: String?,
        drmSessionManager: DrmSessionManager?
    ): MediaSource {
        val type = if (TextUtils.isEmpty(overrideExtension)) {
            Util.inferContentType(uri)
        } else {
            Util.inferContentType(".$overrideExtension")
        }

        val defaultBandwidthMeter = BANDWIDTH_METER
        // The same meter feeds the data source and its HTTP layer, so segment downloads drive the
        // bandwidth estimate used by adaptive selection.
        val mediaDataSourceFactory: DataSource.Factory =
            buildDataSourceFactory(userAgent, defaultBandwidthMeter)

        val mediaItem = MediaItem.fromUri(uri)

        return when (type) {
            C.TYPE_DASH -> {
                val factory =
                    DashMediaSource.Factory(DefaultDashChunkSource.Factory(mediaDataSourceFactory), mediaDataSourceFactory)
                drmSessionManager?.let {
                    factory.setDrmSessionManagerProvider { _ -> it }
                }
                factory.createMediaSource(mediaItem)
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem)
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem)
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    /**
     * Re-enters preparation with the kept source reset to its default position, so the READY
     * branch republishes prepared data; unlike prepareVideo it sets PREPARING even in ADVERT or
     * RESTRICTION.
     */
    private fun startAfterBehindLiveException() {
        stopTimer()
        isPreparing = true
        setState(State.PREPARING)
        mVideoPlayerListener.onPreparing()
        mExoPlayer?.seekTo(-1L)
        mExoPlayer?.setMediaSource(currentMediaSource, true)
        mExoPlayer?.prepare()
    }

    /**
     * The type is checked first because sourceException throws for non-source errors; the cause
     * chain is then walked so a BehindLiveWindowException wrapped at any depth counts.
     */
    private fun isBehindLiveWindow(e: Exception?): Boolean {
        if (e !is ExoPlaybackException) {
            return false
        }
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        var cause: Throwable? = e.sourceException
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    /**
     * No properties give library defaults, checked first so an empty set never counts as invalid.
     * Invalid ones give the short fixed buffers below, and valid ones are used as given and also
     * prioritise time over size thresholds.
     */
    private fun initLoadControl(loadControlsProperties: LoadControlsProperties): DefaultLoadControl {
        when {
            loadControlsProperties.hasNoProperties() -> {
                Loggi.w(TAG, "Create DEFAULT load control settings")
                return DefaultLoadControl()
            }
            !loadControlsProperties.isValid() -> {
                Loggi.w(TAG, "Create MINIMUM buffering time load control settings")
                return DefaultLoadControl.Builder()
                    .setBufferDurationsMs(MIN_BUFFER_MS, MAX_BUFFER_MS, BUFFER_FOR_PLAYBACK_MS, BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
                    .build()
            }
            else -> {
                Loggi.w(
                    TAG,
                    "Create CUSTOM buffering time load control settings: $loadControlsProperties"
                )
                return DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        loadControlsProperties.minBufferMs,
                        loadControlsProperties.maxBufferMs,
                        loadControlsProperties.bufferForPlaybackMs,
                        loadControlsProperties.bufferForPlaybackAfterRebufferMs
                    )
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()
            }
        }
    }

    private fun buildDataSourceFactory(
        userAgent: String,
        bandwidthMeter: DefaultBandwidthMeter
    ): DataSource.Factory {
        // Requires ValvoroSDK to be initialized; a null instance throws here.
        return DefaultDataSourceFactory(
            ValvoroSDK.getInstance()!!, bandwidthMeter,
            buildHttpDataSourceFactory(userAgent, bandwidthMeter)
        )
    }

    /**
     * Media requests report to the given meter, use the library's default connect and read
     * timeouts and follow redirects between http and https.
     */
    private fun buildHttpDataSourceFactory(
        userAgent: String,
        bandwidthMeter: DefaultBandwidthMeter
    ): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setTransferListener(bandwidthMeter)
            .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
            .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS)
            .setAllowCrossProtocolRedirects(true /* allowCrossProtocolRedirects */)
    }

    /**
     * Runs on the default dispatcher: each second it sends time info, which hops to Main, and
     * calls mOnTimeUpdateListener on the background thread when TimeUtils yields a date. delay is
     * the suspension point where cancellation from stopTimer ends the loop.
     */
    private fun startTimer() {
        if (!isTimerStarted) {
            isTimerStarted = true
            mTimer = GlobalScope.launch {
                while (isActive) {
                    sendTimeInfoToVideoPanel()
                    TimeUtils.getUTCdatetimeAsDate()?.let { mOnTimeUpdateListener.onTimeUpdate(it) }
                    delay(1000)
                }
            }
        }
    }

    /**
     * Clearing the flag lets the next startTimer launch a fresh coroutine.
     */
    private fun stopTimer() {
        if (isTimerStarted) {
            isTimerStarted = false
            mTimer?.cancel()
        }
    }

    /**
     * 0 with no player or when reading the position throws.
     */
    fun getCurrentPosition(): Long {
        mExoPlayer?.let {
            return try {
                it.currentPosition
            } catch (e: Exception) {
                Loggi.e(TAG, e.message)
                0L
            }
        }
        return 0L
    }

    /**
     * 0 with no player or when reading the index throws; seekTo(Long) relies on it.
     */
    fun getCurrentWindowIndex(): Int {
        mExoPlayer?.let {
            return try {
                it.currentWindowIndex
            } catch (e: Exception) {
                Loggi.e(TAG, e.message)
                0
            }
        }
        return 0
    }

    /**
     * Forwards a Player repeat mode value; ignored when no player exists.
     */
    fun setPlayerRepeatable(repeatMode: Int) {
        mExoPlayer?.let {
            it.setRepeatMode(repeatMode)
        }
    }

    /**
     * This interface, OnSkipNextListener and OnSkipPreviousListener give their methods empty
     * default bodies, so their Empty objects need no overrides.
     */
    interface OnMetadataChangeListener {
        fun onMetadataChange(metadata: Metadata, actualTimestamp: String) {}

        object Empty : OnMetadataChangeListener
    }

    interface OnStateChangedListener {
        fun onStateChanged(state: State)
        object Empty : OnStateChangedListener {
            override fun onStateChanged(state: State) {}
        }
    }

    interface OnVolumeChangedListener {
        fun onVolumeChanged(enabled: Boolean)
        object Empty : OnVolumeChangedListener {
            override fun onVolumeChanged(enabled: Boolean) {}
        }
    }

    interface OnBufferingChangedListener {
        fun onBufferingChanged(isBuffering: Boolean)
        object Empty : OnBufferingChangedListener {
            override fun onBufferingChanged(isBuffering: Boolean) {}
        }
    }

    interface OnTimeUpdateListener {
        fun onTimeUpdate(date: Date)
        object Empty : OnTimeUpdateListener {
            override fun onTimeUpdate(date: Date) {}
        }
    }

    interface OnDurationChangeListener {
        fun onDurationChange(duration: Long)
        object Empty : OnDurationChangeListener {
            override fun onDurationChange(duration: Long) {}
        }
    }

    interface OnSeekingListener {
        fun onSeeking(seeking: Boolean)
        object Empty : OnSeekingListener {
            override fun onSeeking(seeking: Boolean) {}
        }
    }

    interface OnErrorListener {
        fun onError(error: ErrorPlayer)
        object Empty : OnErrorListener {
            override fun onError(error: ErrorPlayer) {}
        }
    }

    interface OnQualityChangeListener {
        fun onQualityChange(quality: Quality?)
        object Empty : OnQualityChangeListener {
            override fun onQualityChange(quality: Quality?) {}
        }
    }

    interface OnFetchAvailableQualitiesListener {
        fun onFetchAvailableQualities(qualities: List<Quality>)
        object Empty : OnFetchAvailableQualitiesListener {
            override fun onFetchAvailableQualities(qualities: List<Quality>) {}
        }
    }

    interface OnSubtitlesAvailableListener {
        fun onSubtitlesAvailable(subtitles: List<Subtitle>)
        object Empty : OnSubtitlesAvailableListener {
            override fun onSubtitlesAvailable(subtitles: List<Subtitle>) {}
        }
    }

    interface OnSubtitlesChangeListener {
        fun onSubtitlesChange(enabled: Boolean)
        object Empty : OnSubtitlesChangeListener {
            override fun onSubtitlesChange(enabled: Boolean) {}
        }
    }

    interface OnSkipNextListener {
        fun onSkipNext() {}

        object Empty : OnSkipNextListener
    }

    interface OnSkipPreviousListener {
        fun onSkipPrevious() {}

        object Empty : OnSkipPreviousListener
    }

    interface OnVideoResolutionChangedListener {
        fun onVideoResolutionChanged(width: Int, height: Int)
        object Empty : OnVideoResolutionChangedListener {
            override fun onVideoResolutionChanged(width: Int, height: Int) {}
        }
    }

    /**
     * ADVERT and RESTRICTION are entered only through the public setState; start, pause,
     * prepareVideo and the first-READY callback keep them, while stop, errors, playback end,
     * behind-live restarts and release still replace them.
     */
    enum class State {
        NULL,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        PLAYBACK_COMPLETED,
        ERROR,
        ADVERT,
        RESTRICTION
    }

    enum class ErrorCode {
        ADVERT,
        MAIN_VIDEO,
        NETWORK,
        LIVE_STREAM,
        REMOTE_CONFIG
    }

    companion object {

        private val TAG = VideoPlayer::class.java.simpleName

        //QUALITY SETTINGS
        private const val MIN_BIT_RATE = 600 * 1024
        /**
         * With MIN_BIT_RATE (614400) this bounds the middle band getTrackIndex prefers: 614401 to
         * 1228800.
         */
        private const val MAX_BIT_RATE = 1200 * 1024

        // BUFFERS
        private const val MIN_BUFFER_DURATION = 10000
        /**
         * These three durations go only to the adaptive track selection factory, not to the load
         * control.
         */
        private const val MAX_BUFFER_DURATION = 25000
        private const val BUFFER_DURATION_AFTER_REBUFFER = 25000
        /**
         * Fallback load control buffers, used when LoadControlsProperties are present but invalid:
         * 4000 to 5000 ms kept, 1500 ms to start and 3000 ms after a rebuffer.
         */
        private const val MIN_BUFFER_MS = 4000
        private const val MAX_BUFFER_MS = 5000
        private const val BUFFER_FOR_PLAYBACK_MS = 1500
        private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 3000

        /**
         * Also passed only to the adaptive track selection factory.
         */
        private const val BANDWIDTH_FRACTION = 0.7f
        private const val BUFFER_TIME_FRACTION = 0.75f

    }

}
