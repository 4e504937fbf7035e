/*
 * Runs one playback session of a stream on top of a VideoPlayer and keeps statistics, ads and
 * restrictions in step with it. start() sets up trackers, ad-schedule polling, restriction
 * observation and the mid-roll timer, then hands the stream to a VideoPanelPresenter through
 * showMainVideo(). Each player state change goes to the cast-state listener, the external listener
 * and the statistics timer. Buffering and error callbacks feed throttled counters on the active
 * Cdn in cdnList. When a restriction starts, showRestriction() either plays a replacement URL
 * through a second presenter or falls back to a default blackout that hides the surface and
 * releases the player. stop() releases everything and cancels the coroutines, which run on the
 * main dispatcher under one SupervisorJob.
 */
package ru.welsavia.channelone.tv1player.player

import android.net.Uri
import android.view.View

import androidx.annotation.CallSuper

import com.google.android.exoplayer2.ui.PlayerView

import java.net.URL

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.welsavia.channelone.tv1player.ValvoroSDK
import ru.welsavia.channelone.tv1player.ad.AdMustacheResolver
import ru.welsavia.channelone.tv1player.api.entries.AdInjection
import ru.welsavia.channelone.tv1player.api.model.AdObject
import ru.welsavia.channelone.tv1player.entities.Cdn
import ru.welsavia.channelone.tv1player.entities.Quality
import ru.welsavia.channelone.tv1player.epg.EpgProvider
import ru.welsavia.channelone.tv1player.epg.model.Program
import ru.welsavia.channelone.tv1player.player.model.AdType
import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType
import ru.welsavia.channelone.tv1player.player.model.LoadControlsProperties
import ru.welsavia.channelone.tv1player.player.model.PlayerDataSource
import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.VideoType
import ru.welsavia.channelone.tv1player.repos.PlayerDataSourceRepo
import ru.welsavia.channelone.tv1player.tracker.internal.HeartbeatTracker
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatiscticCallbacks
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatisticTracker
import ru.welsavia.channelone.tv1player.tracker.internal.model.StreamType
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.PlaybackPosition

/**
 * Abstract base for concrete players; subclasses supply pre-roll preparation, pause-roll, ad
 * stopping and ad-manager release. It is also the CoroutineScope for its own background loops, and
 * it passes itself as `this` into RestrictionsResolver in setupRestrictionObserve(), which calls
 * it back through startRestriction() and startMainVideo().
 */
abstract class ValvoroTVPlayer(
    val mVideoPanel: VideoPanel,
    private val mUserAgent: String,
    val mainVideoContainer: PlayerView,
    val completionCallbacksListener: CompletionCallbacks,
    private var bufferingPlayerListener: BufferingPlayerListener,
    private var adEventsListener: AdEventsListener,
    isInPictureInPicture: Boolean
) : ValvoroTvPlayerApi, RestrictionsListener, ValvoroTvPlayerLifecycleBehaviour, CoroutineScope {
    /**
     * Read by the main presenter's onStart() to keep heartbeats running in picture-in-picture even
     * while the player is hidden; it changes only through setIsInPictureOnPicture().
     */
    var isInPictureInPicture: Boolean = isInPictureInPicture
        private set
    /**
     * Starts as a no-op so state changes can always be forwarded without a null check;
     * setOnChromeCastStateAvailableListener() replaces it.
     */
    private var onChromeCastStateChangedListener: OnChromeCastStateChangedListener =
        object : OnChromeCastStateChangedListener {
            override fun onStateChanged(state: VideoPlayer.State) {}
        }
    /**
     * The caller's state listener; stop() resets it to Empty, so no state reaches the caller after
     * release.
     */
    protected var externalPlayerStateListener: VideoPlayer.OnStateChangedListener =
        VideoPlayer.OnStateChangedListener.Empty
    /**
     * Created eagerly with the user agent when the object is constructed. The listeners read
     * fields such as lastBufferTimestamp and mValvoroTrackerCallbacks only when a callback fires,
     * not at construction.
     */
    var mVideoPlayer: VideoPlayer? = VideoPlayer(mUserAgent).also { player ->
        player.setOnStateChangedListener(object : VideoPlayer.OnStateChangedListener {
            override fun onStateChanged(state: VideoPlayer.State) {
                if (state == null) return
                onChromeCastStateChangedListener.onStateChanged(state)
                externalPlayerStateListener.onStateChanged(state)
                updateTrackerState(state)
            }
        })
        player.setOnBufferingChangedListener(object : VideoPlayer.OnBufferingChangedListener {
            override fun onBufferingChanged(isBuffering: Boolean) {
                val currentCdn = getCurrentCdn()
                // Count at most one buffering event per 15 seconds
                if (currentCdn != null && isBuffering
                    && System.currentTimeMillis() - lastBufferTimestamp > 15000L) {
                    // Example: lastBufferTimestamp starts at 0, so the first buffering event
                    // always counts. A second event 10,000 ms later is skipped because 10,000 is
                    // not greater than 15,000. One at 15,001 ms counts and becomes the new
                    // reference time.
                    lastBufferTimestamp = System.currentTimeMillis()
                    currentCdn.incrementBuffering()
                }
                // The tracker phase, the loading indicator and the buffering listener are updated
                // on every change, whether or not the event was counted against the CDN.
                setTrackerToBufferingState(isBuffering)
                if (isBuffering) {
                    mVideoPanel.showLoading()
                    bufferingPlayerListener.bufferingStart()
                } else {
                    mVideoPanel.hideLoading()
                    bufferingPlayerListener.bufferingEnd()
                }
            }
        })
        // Internal listener, set apart from any caller's subtitles listener, so the tracker learns
        // the on/off state; it has an effect only when the callbacks are a
        // ValvoroStatisticTracker.
        player.setInternalOnSubtitlesChangedListener(object : VideoPlayer.OnSubtitlesChangeListener {
            override fun onSubtitlesChange(isEnabled: Boolean) {
                putSubtitlesFlagIntoTracker(isEnabled)
            }
        })
    }
        private set
    /**
     * Taken from the data source in start(); it stays true until then.
     */
    var needToShowProgressBar: Boolean = true
        private set
    /**
     * start() adds one active Cdn each time it runs. getCurrentCdn() returns the first active
     * entry, so buffering counts, error counts and bandwidth all go to that entry.
     */
    var cdnList = mutableListOf<Cdn>()

    /**
     * Maps player states to tracker timer phases. PAUSED and PREPARED both count as paused, and
     * any state not listed, such as STOPPED or NULL, clears the timer.
     */
    private fun updateTrackerState(state: VideoPlayer.State) {
        when (state) {
            VideoPlayer.State.STARTED -> setTrackerToMainContentState()
            VideoPlayer.State.ADVERT -> setTrackerToAdState()
            VideoPlayer.State.PAUSED,
            VideoPlayer.State.PREPARED -> setTrackerToPausedState()
            VideoPlayer.State.PREPARING -> setTrackerToPreparingState()
            VideoPlayer.State.RESTRICTION -> setTrackerToBlackoutState()
            else -> setTrackerClearState()
        }
    }

    /**
     * Overrides must call super so the completion listener learns of the pre-roll attempt. start()
     * calls this only when preparation succeeded, the current program allows ads and the data
     * source reports a first start.
     */
    @CallSuper
    open fun tryShowPreRollSlot(){
        completionCallbacksListener.onTryToShowPreRoll()
    }

    private fun presetStartWatchingTime() {
        System.currentTimeMillis()
    }

    /**
     * Wraps the source in a Cdn marked active so getCurrentCdn() can find it.
     */
    private fun presetCdnList(info: SourceInfo) {
        val cdn = Cdn(info)
        cdn.setActive(true)
        cdnList.add(cdn)
    }

    private fun initValvoroTrackers(callbacks: ValvoroStatiscticCallbacks?) {
        mValvoroTrackerCallbacks = callbacks
    }

    private fun initHeartbeatTracker(callbacks: ValvoroStatiscticCallbacks?) {
        // The callbacks are passed on only when they are a ValvoroStatisticTracker; otherwise the
        // heartbeat tracker gets none.
        mHeartbeatTracker = if (callbacks is ValvoroStatisticTracker) {
            HeartbeatTracker(callbacks)
        } else {
            HeartbeatTracker()
        }
    }

    /**
     * Under a SupervisorJob, a failing child such as the ad-schedule loop does not cancel its
     * siblings. stop() cancels only the children, so the job itself stays active and new launches
     * still run.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * Rebuilt on every access but always around the same job, so a launch without a dispatcher
     * runs on the main thread.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    private var epgProvider: EpgProvider? = null
    /**
     * Assigned in start(); reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adMustacheResolver: AdMustacheResolver
    internal var mHeartbeatTracker: HeartbeatTracker? = null
    var mValvoroTrackerCallbacks: ValvoroStatiscticCallbacks? = null
    /**
     * Volatile, so a write from start() or setHiddenState() is visible to any thread that reads it
     * later.
     */
    @Volatile
    var isPlayerHidden = false
        private set
    var mVideoPanelPresenter: VideoPanelPresenter? = null
    /**
     * Guards trackFirstPlayOrAdIfNeed() so firstPlayOrAd is reported at most once per instance;
     * nothing in this class resets it.
     */
    var mIsFirstPlayOrAdTracked = false
    /**
     * True when the restriction replacement URL is empty or the replacement fails to play. In that
     * case the blackout hides the stream instead of playing a replacement, and startMainVideo()
     * re-enables the stream player.
     */
    var isNeedDefaultBlackout = false
    /**
     * Kept from the last presenter error and attached to every later mainContentError report; it
     * is null until the first error.
     */
    var lastStreamException: Exception? = null
    /**
     * Reference time for the 15-second error throttle in the main presenter's onError(); starting
     * at 0 lets the first error always count.
     */
    var lastFailureTimestamp = 0L
    var lastBufferTimestamp = 0L
    var isPlayerReleased = false
        private set
    /**
     * Replaced as a whole by the schedule loop on every refresh instead of being changed in place.
     */
    protected var mAdInjections: List<AdInjection> = mutableListOf()
    /**
     * Set to true once, after the configured mid-roll timeout elapses in
     * setupMidRollTimeoutTimer().
     */
    private var canShowMidRoll = false
    var restrictionsResolver: RestrictionResolverApi? = null
    /**
     * Incremented once per presenter updateTime() call during the main video, so it counts ticks,
     * not milliseconds.
     */
    private var timeUnpausedWatching = 0
    /**
     * Set on each pause click and handed to PlayerDataSourceRepo.isNeedTryShowPauseRoll() on the
     * next play click; it is reset to 0 once a pause-roll is attempted.
     */
    var lastPauseTimestamp = 0L
    var currentAdType: AdType? = null

    abstract fun releaseAdManagers()


    /**
     * Order matters here. Tracker callbacks are assigned before trackInitPlayerComplete() and
     * putStreamFormatIntoTrackers() report through them. showMainVideo() creates the main
     * presenter before any pre-roll attempt. Parsing the stream URL at the end only feeds tracker
     * fields, so a parse failure is logged and start() still completes.
     */
    override fun start(
        playerDataSource: PlayerDataSource,
        isPlayerHidden: Boolean,
        callbacks: ValvoroStatiscticCallbacks?,
        epgProvider: EpgProvider?
    ) {
        this.isPlayerHidden = isPlayerHidden
        this.epgProvider = epgProvider
        this.needToShowProgressBar = playerDataSource.getNeedToShowProgressBar()
        this.adMustacheResolver = AdMustacheResolver(epgProvider)
        initValvoroTrackers(callbacks)
        initHeartbeatTracker(callbacks)
        trackInitPlayerComplete()
        initDefaultValues()
        presetCdnList(playerDataSource.getSourceInfo())
        presetStartWatchingTime()
        if (playerDataSource.isUsingAdInjections()) {
            // A fresh empty list until the first schedule fetch finishes on the IO dispatcher.
            mAdInjections = mutableListOf()
            setupAdScheduleUpdate(playerDataSource.getAdScheduleRefreshPeriod())
        }
        setupRestrictionObserve(playerDataSource)
        // Pre-rolls are prepared before the main video is shown, but tryShowPreRollSlot() runs
        // only afterwards, and only when all three conditions below hold.
        val isPrerollPrepared = preparePreRolls(playerDataSource.getPreRollUrls())

        setupMetadataListener(playerDataSource.isUsingAdInjections())
        showMainVideo(playerDataSource.isAutoPlaybackMainVideo(), false)
        if (isPrerollPrepared && isAdsAllowed() && playerDataSource.isFirstStart()) {
            tryShowPreRollSlot()
        }
        setupMidRollTimeoutTimer()

        putStreamFormatIntoTrackers(getPlayingVideoFormat())
        try {
            val fileUri = Uri.parse(playerDataSource.getSourceInfo().getVideoUrl())
            var domain = ""
            // With a cdn query parameter, the host of that parameter's value is reported as the
            // CDN domain. Otherwise the stream URL's own host is reported, or an empty string when
            // it has none. A cdn value that is not an absolute URL makes URL() throw, which skips
            // both the domain and the path.
            if (fileUri.queryParameterNames.contains("cdn")) {
                val cdnUri = fileUri.getQueryParameter("cdn")
                val cdnUrl = URL(cdnUri)
                domain = cdnUrl.host
                putCdnDomainIntoTrackers(domain)
            } else {
                putCdnDomainIntoTrackers(fileUri.host ?: "")
            }
            // Only the path is reported, without the query string; a missing path becomes an empty
            // string.
            val streamUrl = fileUri.path?:""
            putStreamPathIntoTrackers(streamUrl)

        } catch (e: Exception) {
            Loggi.e("CANNOT_PARSE_STREAM_URL", e)
        }

    }

    /**
     * Loops on IO until stop() cancels the scope's children. Each pass fetches first and then
     * waits, so the first schedule is requested at once rather than after one period.
     */
    private fun setupAdScheduleUpdate(adScheduleRefreshPeriod: Long) {
        launch(Dispatchers.IO) {
            while (isActive) {
                // A missing repository or a null schedule gives an empty list, which also clears
                // any injections fetched earlier.
                mAdInjections = PlayerDataSourceRepo.getInstance().getAdvertInjectionsRepository()?.schedule()?:mutableListOf()
                delay(adScheduleRefreshPeriod)
            }
        }
    }

    /**
     * With no EPG provider, or no current program, Program.emptyProgram() is used, and its
     * isAdvertsAllowed value becomes the answer.
     */
    private fun isAdsAllowed() : Boolean{
        val program = epgProvider?.getCurrentProgram() ?: Program.emptyProgram()
        Loggi.w("CURRENT_PROGRAM", program.toString())
        if(!program.isAdvertsAllowed) {
            Loggi.w("EPG_ADVERTISMENT is disabled, skip ads")
        }
        return program.isAdvertsAllowed
    }

    /**
     * A resolver is created only when the config is valid. Otherwise restrictionsResolver stays
     * null, and startRestrictionObserve() and stopRestrictionObserve() do nothing.
     */
    private fun setupRestrictionObserve(source: PlayerDataSource) {
        if (source.isValidRestrictionApiConfigData()) {
            Loggi.w("RESTRICTIONS_IS_CONFIGURED ", "Try to start to observe restrictions")
            restrictionsResolver = RestrictionsResolver(
                this,
                source.getRestrictionsApiInfo().restrictionsRefreshPeriod,
                source.getRestrictionsRepository(),
                source.getGeoInfo()
            )
            restrictionsResolver?.startObserveRestrictions()
        } else {
            Loggi.w("RESTRICTIONS_IS_NOT_CONFIGURED ", "Restrictions api config is not valid")
        }
    }

    /**
     * Runs on the main dispatcher. If stop() cancels the children while the delay is still
     * running, canShowMidRoll stays false.
     */
    private fun setupMidRollTimeoutTimer() {
        launch {
            val timeout = PlayerDataSourceRepo.getInstance().getAdMidrollTimeout()
            delay(timeout)
            canShowMidRoll = true
        }
    }

    fun startRestrictionObserve() {
        restrictionsResolver?.startObserveRestrictions()
    }

    fun stopRestrictionObserve() {
        restrictionsResolver?.stopObserveRestrictions()
    }

    abstract fun preparePreRolls(preRollUrls: List<AdObject>?): Boolean

    /**
     * Replaces any metadata listener on the player with one that uses only the interface's default
     * methods.
     */
    private fun setupMetadataListener(isUsingAdInjections: Boolean) {
        mVideoPlayer?.setOnMetadataChangeListener(object :
            VideoPlayer.OnMetadataChangeListener {})
    }


    /**
     * The !! is evaluated only after the safe call finds callbacks. So with callbacks set, a null
     * adType throws NullPointerException, and with no callbacks a null adType passes silently.
     * trackCreativeEnd(), trackAdSlotComplete(), trackAdvertClick(), trackCreativeSkip() and
     * trackCreativeStart() follow the same rule.
     */
    fun trackCreativeRequest(adType: AdType?) {
        mValvoroTrackerCallbacks?.creativeRequest(adType!!)
    }

    /**
     * Measuring happens only when the callbacks are a ValvoroStatisticTracker. With any other
     * callbacks, or none, loadAdAsync is not called here at all.
     */
    suspend fun measureAdLoadingTime(loadAdAsync: suspend () -> Unit) {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.measureAdLoadingTime(loadAdAsync)
    }

    /**
     * Called from start() right after the trackers are assigned, so it reports only when callbacks
     * were passed in.
     */
    fun trackInitPlayerComplete() {
        mValvoroTrackerCallbacks?.playerInitComplete()
    }

    fun trackCreativeEnd(adType: AdType?) {
        mValvoroTrackerCallbacks?.creativeEnd(adType!!)
    }

    fun trackAdSlotComplete(adType: AdType?) {
        mValvoroTrackerCallbacks?.adSlotEnd(adType!!)
    }

    fun trackAdvertClick(adType: AdType?) {
        mValvoroTrackerCallbacks?.advertClick(adType!!)
    }

    /**
     * Here adType may be null, but with callbacks set a null throwable throws
     * NullPointerException.
     */
    fun trackCreativeError(adType: AdType?, e: Throwable?) {
        mValvoroTrackerCallbacks?.creativeError(adType, e!!)
    }

    /**
     * Sends lastStreamException along with the report; before any presenter error that exception
     * is null.
     */
    fun trackMainContentError(title: String?, errorId: String?, errorType: ErrorCodeType?) {
        if(mValvoroTrackerCallbacks != null) {
            mValvoroTrackerCallbacks?.mainContentError(
                title,
                lastStreamException,
                errorId,
                errorType
            )
        }
    }

    fun trackMainContentPauseEnd() {
        mValvoroTrackerCallbacks?.mainContentPauseEnd()
    }

    /**
     * Content end is reported only while the state is STARTED or RESTRICTION, and only the regular
     * heartbeat stops with it; TNS heartbeats keep running. With no callbacks the heartbeat is not
     * stopped either.
     */
    fun ifNeedTrackMainContentEnd() {
        val needTrackContentEnd = getState() == VideoPlayer.State.STARTED
                || getState() == VideoPlayer.State.RESTRICTION
        if (mValvoroTrackerCallbacks != null && needTrackContentEnd) {
            stopHeartbeat()
            mValvoroTrackerCallbacks?.mainContentEnd()
        }
    }

    fun trackCreativeSkip(adType: AdType?) {
        mValvoroTrackerCallbacks?.creativeSkip(adType!!)
    }

    fun trackCreativeStart(adType: AdType?) {
        mValvoroTrackerCallbacks?.creativeStart(adType!!)
    }

    fun trackBlackoutStart() {
        mValvoroTrackerCallbacks?.blackoutStart()
    }

    /**
     * Both presenter onStart() and onPauseAfterStart() call this method, and whichever runs first
     * sends the single report.
     */
    fun trackFirstPlayOrAdIfNeed() {
        if (mValvoroTrackerCallbacks !== null && mIsFirstPlayOrAdTracked.not()) {
            mIsFirstPlayOrAdTracked = true
            mValvoroTrackerCallbacks?.firstPlayOrAd()
        }
    }

    /**
     * Builds a new VideoPanelPresenter on each call and starts it with source, position, DRM and
     * load-control settings from PlayerDataSourceRepo. Callers are start(), onPlayClick() when no
     * pause-roll is due, and startMainVideo() after a restriction ends, which passes
     * isAfterBlackout=true.
     */
    open fun showMainVideo(isAutoPlay: Boolean, isAfterBlackout: Boolean) {
        Loggi.d(TAG, "show main video")

        completionCallbacksListener.onStartMainVideo()
        mVideoPanelPresenter = VideoPanelPresenter(mVideoPanel, mVideoPlayer)
        mVideoPanelPresenter?.start(
            ValvoroSDK.getInstance(),
            PlayerDataSourceRepo.getInstance().getSourceInfo(),
            PlayerDataSourceRepo.getInstance().getVideoPlaybackPosition(),
            isAutoPlay,
            object : VideoPanelPresenter.Callbacks {
                // On resuming from pause, sends one TNS heartbeat and pause-end. It then either
                // attempts a pause-roll, resetting lastPauseTimestamp so that one pause triggers
                // at most one attempt, or rebuilds the presenter with autoplay on.
                override fun onPlayClick() {
                    completionCallbacksListener.onPlayClick()
                    mHeartbeatTracker?.sendSingleHeartbeatTns()
                    trackMainContentPauseEnd()
                    if (PlayerDataSourceRepo.isNeedTryShowPauseRoll(lastPauseTimestamp) && isAdsAllowed()) {
                        lastPauseTimestamp = 0L
                        tryShowPauseRollSlot()
                    } else {
                        showMainVideo(true, false)
                    }
                }

                // Ends content tracking if the state is still STARTED or RESTRICTION, and records
                // the pause start for the pause-roll check.
                override fun onPauseClick() {
                    completionCallbacksListener.onPauseClick()
                    mHeartbeatTracker?.sendSingleHeartbeatTns()
                    ifNeedTrackMainContentEnd()
                    lastPauseTimestamp = System.currentTimeMillis()
                }

                override fun onMute(isMuted: Boolean) {
                    completionCallbacksListener.onMute(isMuted)
                }

                override fun onQualityClick() {
                    completionCallbacksListener.onQualityClick()
                }

                override fun onSubtitlesClick() {
                    completionCallbacksListener.onSubtitlesClick()
                }

                override fun showQualityControl(qualities: List<Quality>) {
                    completionCallbacksListener.showQualityControl(qualities)
                }

                override fun onStart() {
                    // Heartbeats are skipped, and playback is paused, only when the player is
                    // hidden, not in picture-in-picture and not allowed to play in the background.
                    // Example: hidden=true, pip=false, background=false pauses playback, while
                    // hidden=true with pip=true runs heartbeats.
                    val needToRunHeartbeats = (isPlayerHidden && !isInPictureInPicture && !PlayerDataSourceRepo.getInstance().isPlayingInBackground()).not()
                    if (needToRunHeartbeats) {
                        startHeartbeats()
                    } else {
                         mVideoPlayer?.pause()
                    }
                    trackFirstPlayOrAdIfNeed()
                    updateCdnBitrate()
                }

                override fun onInitBufferingStart() {
                    bufferingPlayerListener.initBufferingStart()
                }

                override fun onInitBufferingEnd() {
                    bufferingPlayerListener.initBufferingEnd()
                }

                override fun onPauseAfterStart() {
                    trackFirstPlayOrAdIfNeed()
                }

                override fun updateTime(position: Int, duration: Int) {
                    timeUnpausedWatching++

                }

                override fun onCompletion() {
                    ifNeedTrackMainContentEnd()
                    completionCallbacksListener.onMainVideoPlaybackCompleted()
                    setMMainVideoPlaybackCompleted(true)
                }

                // streamFail() receives the new exception, and the exception is then stored for
                // later mainContentError reports. Content end is attempted only when the state is
                // not STARTED, and ifNeedTrackMainContentEnd() also requires STARTED or
                // RESTRICTION, so it can report here only in RESTRICTION.
                override fun onError(ex: Exception) {
                    streamFail(ex)
                    lastStreamException = ex
                    completionCallbacksListener.onMainVideoPlaybackError()
                    if (getState() != VideoPlayer.State.STARTED) {
                        ifNeedTrackMainContentEnd()
                    }
                    val cdn = getCurrentCdn()
                    val time = System.currentTimeMillis()
                    // Count at most one error per 15 seconds
                    if (cdn != null && time - lastFailureTimestamp > 15000L) {
                        // Example: errors at times T, T+10 s and T+16 s on a fresh instance. The
                        // first counts because lastFailureTimestamp was 0, the second is dropped,
                        // and the third counts because 16,000 is greater than 15,000.
                        lastFailureTimestamp = System.currentTimeMillis()
                        cdn.incrementError()
                    }


                }
            },
            PlayerDataSourceRepo.getInstance().getDrmInfo(),
            isAfterBlackout,
            PlayerDataSourceRepo.getInstance().getLoadControlsProperties()
        )
    }

    abstract fun tryShowPauseRollSlot()

    fun setMMainVideoPlaybackCompleted(isPlaybackCompleted: Boolean) {

    }

    /**
     * Starts the regular heartbeat before playback; the replacement presenter's play button calls
     * it.
     */
    fun playMainVideo() {
        mHeartbeatTracker?.startHeartbeat()
        mVideoPlayer?.start()
    }

    private fun streamFail(ex: Exception) {
        mValvoroTrackerCallbacks?.streamFail(ex)
    }

    /**
     * This method and the put* methods below reach the tracker only when the callbacks are a
     * ValvoroStatisticTracker; other callbacks, or none, get nothing.
     */
    private fun putSubtitlesFlagIntoTracker(flag: Boolean) {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.setSubtitlesEnabled(flag)
    }

    private fun putBlackoutFlagIntoTracker(streamType: StreamType) {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.setBlackoutFlag(streamType)
    }

    private fun putStreamFormatIntoTrackers(format: String) {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.setStreamFormat(format)
    }

    private fun putCdnDomainIntoTrackers(cdnDomain: String) {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.setCdnDomain(cdnDomain)
    }

    private fun putStreamPathIntoTrackers(streamPath: String) {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.setStreamPath(streamPath)
    }

    fun stopHeartbeat() {
        mHeartbeatTracker?.stopHeartbeat()
    }

    fun stopHeartbeatTns() {
        mHeartbeatTracker?.stopHeartbeatTns()
    }

    /**
     * TNS stops before the regular heartbeat; startHeartbeats() starts them in the same order.
     */
    fun stopHeartbeats() {
        mHeartbeatTracker?.stopHeartbeatTns()
        mHeartbeatTracker?.stopHeartbeat()
    }

    private fun startHeartbeat() {
        mHeartbeatTracker?.startHeartbeat()
    }

    fun startHeartbeatTns() {
        mHeartbeatTracker?.startHeartbeatTns()
    }

    fun startHeartbeats() {
        mHeartbeatTracker?.startHeartbeatTns()
        mHeartbeatTracker?.startHeartbeat()
    }

    /**
     * This method and the setTracker* methods below only advance the statistic tracker's timer
     * phase. They do nothing unless the callbacks are a ValvoroStatisticTracker with a non-null
     * trackerTimerStateChanger.
     */
    fun setTrackerToAdState() {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onAdStarted()
    }

    fun setTrackerToMainContentState() {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onMainContentStarted()
    }

    fun setTrackerToPausedState() {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onPaused()
    }

    fun setTrackerToBlackoutState() {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onBlackoutStarted()
    }

    private fun setTrackerToBufferingState(isBuffering: Boolean) {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onBuffering(isBuffering)
    }

    private fun setTrackerToPreparingState() {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onPreparing()
    }

    private fun setTrackerClearState() {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onClear()
    }

    private fun setTrackerOnBackground() {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onGoToBackground()
    }

    private fun setTrackerOnResume() {
        (mValvoroTrackerCallbacks as? ValvoroStatisticTracker)?.trackerTimerStateChanger?.onResume()
    }

    /**
     * From ADVERT or PAUSED, restarts playback and reports a play click without starting the
     * regular heartbeat here; in any other state only the regular heartbeat starts. TNS heartbeats
     * start in both cases.
     */
    override fun resume() {
        if (getState() == VideoPlayer.State.ADVERT || getState() == VideoPlayer.State.PAUSED) {
            mVideoPlayer?.start()
            completionCallbacksListener.onPlayClick()
        } else {
            startHeartbeat()
        }
        startHeartbeatTns()
    }

    override fun pause() {
        // Only STARTED, PREPARING and PREPARED lead to a pause. With no player every comparison is
        // false and nothing happens.
        val needToPause = mVideoPlayer?.getCurrentState() == VideoPlayer.State.STARTED
                || mVideoPlayer?.getCurrentState() == VideoPlayer.State.PREPARING
                || mVideoPlayer?.getCurrentState() == VideoPlayer.State.PREPARED
        if (needToPause) {
            mVideoPlayer?.pause()
            completionCallbacksListener.onPauseClick()
        }
    }

    /**
     * Trackers and the restriction resolver are released and set to null before the player. By the
     * time setState(STOPPED) fires the listeners, the tracker update they forward does nothing.
     * Listeners are then swapped for Empty and the background coroutines are cancelled last.
     * mVideoPlayer keeps its reference, so the getters below still query the released player.
     */
    override fun stop() {
        setTrackerClearState()
        restrictionsResolver?.stopObserveRestrictions()
        restrictionsResolver = null
        mHeartbeatTracker?.stopHeartbeats()
        mHeartbeatTracker = null
        mValvoroTrackerCallbacks?.releaseTracker()
        mValvoroTrackerCallbacks = null
        mVideoPlayer?.setState(VideoPlayer.State.STOPPED)
        mVideoPlayer?.setDisplay(null)
        mVideoPlayer?.release()
        mVideoPanelPresenter?.stop()
        releaseAdManagers()
        isPlayerReleased = true
        bufferingPlayerListener = BufferingPlayerListener.Empty
        externalPlayerStateListener = VideoPlayer.OnStateChangedListener.Empty
        coroutineContext.cancelChildren()
    }

    override fun setDisplay(surfaceHolder: PlayerView) {
        mVideoPlayer?.setDisplay(surfaceHolder)
    }

    /**
     * Falls back to -1 when there is no player; getCurrentWindowIndex() and getBitrate() use the
     * same convention.
     */
    override fun getCurrentPlaybackPosition(): Long {

        return mVideoPlayer?.getCurrentPosition() ?: -1
    }

    override fun getCurrentWindowIndex(): Int {
        return mVideoPlayer?.getCurrentWindowIndex() ?: -1
    }

    /**
     * State.NULL stands in when there is no player; several checks in this class compare against
     * the returned state.
     */
    override fun getState(): VideoPlayer.State {
        return mVideoPlayer?.getCurrentState() ?: VideoPlayer.State.NULL
    }

    override fun setQuality(quality: Quality?): Boolean {
        val result = mVideoPlayer?.setQuality(quality) ?: false

        return result
    }

    override fun getQuality(): Quality? {
        return mVideoPlayer?.getQuality()
    }
    /**
     * Stores the caller's listener and reinstalls the same forwarding chain as the constructor.
     * The chain reads externalPlayerStateListener on every change, so a later reassignment, as in
     * stop(), takes effect without reinstalling.
     */
    override fun setOnStateChangedListener(listener: VideoPlayer.OnStateChangedListener) {
        this.externalPlayerStateListener = listener
        mVideoPlayer?.setOnStateChangedListener(object : VideoPlayer.OnStateChangedListener {
            override fun onStateChanged(state: VideoPlayer.State) {
                if (state == null) return
                onChromeCastStateChangedListener.onStateChanged(state)
                externalPlayerStateListener.onStateChanged(state)
                updateTrackerState(state)
            }
        })
    }

    override fun setOnMetadataChangeListener(listener: VideoPlayer.OnMetadataChangeListener) {
        mVideoPlayer?.setOnMetadataChangeListener(listener)
    }

    override fun setOnFetchAvailableQualitiesListener(listener: VideoPlayer.OnFetchAvailableQualitiesListener?) {
        mVideoPlayer?.setOnFetchAvailableQualitiesListener(listener)
    }

    override fun setOnSubtitlesAvailableListener(listener: VideoPlayer.OnSubtitlesAvailableListener?) {
        mVideoPlayer?.setOnSubtitlesAvailableListener(listener)
    }

    override fun setOnSkipNextListener(listener: VideoPlayer.OnSkipNextListener) {
        mVideoPlayer?.setOnSkipNextListener(listener)
    }

    override fun setOnSkipPreviousListener(listener: VideoPlayer.OnSkipPreviousListener) {
        mVideoPlayer?.setOnSkipPreviousListener(listener)
    }

    /**
     * Read at callback time by the buffering listener installed on the player; stop() swaps it for
     * Empty.
     */
    override fun setBufferingPlayerListener(bufferingPlayerListener: BufferingPlayerListener) {
        this.bufferingPlayerListener = bufferingPlayerListener
    }

    override fun setAdEventsListener(adEventsListener: AdEventsListener) {
        this.adEventsListener = adEventsListener
    }

    override fun onVideoResolutionChangedListener(listener: VideoPlayer.OnVideoResolutionChangedListener) {
        mVideoPlayer?.onVideoResolutionChangedListener(listener)
    }

    override fun getBitrate(): Int {
        return mVideoPlayer?.getBitrate() ?: -1
    }

    /**
     * Open so subclasses can report another format. The base class reports the VideoType enum name
     * of the repo's source info, for example UNKNOWN.
     */
    open fun getPlayingVideoFormat(): String {
        return PlayerDataSourceRepo.getInstance().getSourceInfo().getVideoType().name
    }

    /**
     * Called from the presenters' onStart(). Stores the current quality's bitrate on the active
     * Cdn, or -1 when no quality is known; with no active Cdn nothing is stored.
     */
    fun updateCdnBitrate() {
        getCurrentCdn()?.setBandwidth(getCurrentBandwidth())
    }

    open fun getCurrentBandwidth(): Long {
        return mVideoPlayer?.getQuality()?.getBitrate() ?: -1L
    }

    /**
     * The first active Cdn in insertion order, or null when none is active.
     */
    open fun getCurrentCdn(): Cdn? {
        return cdnList.find { it.isActive() }
    }

    fun setOnChromeCastStateAvailableListener(listener: OnChromeCastStateChangedListener) {
        onChromeCastStateChangedListener = listener
    }

    /**
     * Marks the stream as a blackout in the tracker and reports blackout start before switching
     * the view in showRestriction().
     */
    override fun startRestriction() {
        Loggi.d("Try to start restriction")
        putBlackoutFlagIntoTracker(StreamType.BLACKOUT)
        trackBlackoutStart()
        showRestriction()
    }

    /**
     * Called when a restriction ends. The hidden stream player is re-enabled only after a default
     * blackout, then the main presenter is rebuilt with isAfterBlackout=true and the repo's
     * autoplay setting.
     */
    override fun startMainVideo() {
        putBlackoutFlagIntoTracker(StreamType.MAIN_VIDEO)
        Loggi.d("Try to stop restriction")
        completionCallbacksListener.onBlackoutFinish(isNeedDefaultBlackout)
        if (isNeedDefaultBlackout) enableStreamPlayer()
        showMainVideo(PlayerDataSourceRepo.getInstance().isAutoPlaybackMainVideo(), true)
    }

    override fun getPlayerState(): VideoPlayer.State {
        return getState()
    }

    /**
     * The state is set to RESTRICTION before any view work. An empty replacement URL means a
     * default blackout. Otherwise the replacement is played as an UNKNOWN-type source from an
     * empty position, with autoplay on and no load-control properties.
     */
    private fun showRestriction() {
        Loggi.d(TAG, "show restriction")

        mVideoPlayer?.setState(VideoPlayer.State.RESTRICTION)
        isNeedDefaultBlackout =
            PlayerDataSourceRepo.getInstance().getRestrictionsApiInfo().restrictionsReplacementUrl.length == 0
        if (!isNeedDefaultBlackout) {
            mVideoPlayer?.setPlayerRepeatable(2)
            val sourceInfo = SourceInfo(
                VideoType.UNKNOWN,
                PlayerDataSourceRepo.getInstance().getRestrictionsApiInfo().restrictionsReplacementUrl,
                0L,
                0L
            )

            mVideoPanelPresenter = VideoPanelPresenter(mVideoPanel, mVideoPlayer)
            mVideoPanelPresenter?.start(
                ValvoroSDK.getInstance(),
                sourceInfo,
                PlaybackPosition.getEmptyPlaybackPosition(),
                true,
                object : VideoPanelPresenter.Callbacks {
                    override fun onPlayClick() {
                        completionCallbacksListener.onPlayClick()
                        mHeartbeatTracker?.sendSingleHeartbeatTns()
                        trackMainContentPauseEnd()
                        playMainVideo()

                    }

                    override fun onPauseClick() {
                        completionCallbacksListener.onPauseClick()
                        mHeartbeatTracker?.sendSingleHeartbeatTns()
                        ifNeedTrackMainContentEnd()
                        lastPauseTimestamp = System.currentTimeMillis()
                    }

                    override fun onMute(isMuted: Boolean) {
                        completionCallbacksListener.onMute(isMuted)
                    }

                    override fun onQualityClick() {
                        completionCallbacksListener.onQualityClick()
                    }

                    override fun onSubtitlesClick() {
                        completionCallbacksListener.onSubtitlesClick()
                    }

                    override fun showQualityControl(qualities: List<Quality>) {
                        completionCallbacksListener.showQualityControl(qualities)
                    }

                    // Unlike the main presenter, this starts heartbeats unconditionally and pauses
                    // whenever the player is hidden, whatever the picture-in-picture or background
                    // settings are.
                    override fun onStart() {
                        mHeartbeatTracker?.startHeartbeat()
                        mHeartbeatTracker?.startHeartbeatTns()
                        completionCallbacksListener.onBlackoutStart(isNeedDefaultBlackout)
                        if (isPlayerHidden) {
                            mVideoPlayer?.pause()
                        }
                        updateCdnBitrate()
                    }

                    override fun onPauseAfterStart() {
                        completionCallbacksListener.onBlackoutStart(isNeedDefaultBlackout)
                    }

                    override fun onInitBufferingStart() {}
                    override fun onInitBufferingEnd() {}
                    override fun updateTime(position: Int, duration: Int) {}

                    override fun onCompletion() {}

                    // A failing replacement falls back to the default blackout, and setting the
                    // flag first makes startMainVideo() re-enable the stream player later.
                    override fun onError(ex: Exception) {
                        isNeedDefaultBlackout = true
                        startDefaultBlackout()
                    }
                },
                PlayerDataSourceRepo.getInstance().getDrmInfo(),
                false,
                LoadControlsProperties.createNoPropertiesLoadControl()
            )
        } else {
            startDefaultBlackout()
        }
    }


    fun initDefaultValues() {

    }

    /**
     * Does nothing when background playback is on. PAUSED restarts playback with both heartbeats
     * and a play click, RESTRICTION restarts without a click, and any other state starts only TNS.
     * Pause-end, restriction observation and the resume timer phase follow in every handled state.
     */
    override fun resumeFromBackground(isPlayingInBackground: Boolean) {
        if (isPlayingInBackground) return
        when (getState()) {
            VideoPlayer.State.PAUSED -> {
                mVideoPlayer?.start()
                startHeartbeats()
                completionCallbacksListener.onPlayClick()
            }
            VideoPlayer.State.RESTRICTION -> {
                startHeartbeats()
                mVideoPlayer?.start()
            }
            else -> {
                startHeartbeatTns()
            }
        }
        trackMainContentPauseEnd()
        startRestrictionObserve()
        setTrackerOnResume()
    }

    /**
     * Without background playback, stops heartbeats and restriction observation and checks content
     * end before pause(), while the state may still be STARTED. With background playback, only the
     * subclass's stopAdIfNeed() runs.
     */
    override fun hidePlayer(isPlayingInBackground: Boolean) {
        if (isPlayingInBackground.not()) {
            stopHeartbeats()
            ifNeedTrackMainContentEnd()
            stopRestrictionObserve()
            setTrackerOnBackground()
            pause()
        } else stopAdIfNeed()

    }

    abstract fun stopAdIfNeed()

    /**
     * Feeds the heartbeat decision in the main presenter's onStart().
     */
    fun setIsInPictureOnPicture(value: Boolean) {
        isInPictureInPicture = value
    }

    /**
     * Overrides the hidden flag set by start(); it is read at the next presenter onStart().
     */
    override fun setHiddenState(needToHide : Boolean) {
        isPlayerHidden = needToHide
    }

    /**
     * Receives every player state forwarded by the state listeners in this class.
     */
    interface OnChromeCastStateChangedListener {
        fun onStateChanged(state: VideoPlayer.State)
    }

    /**
     * Hides the surface and panel with audio disabled and tells the listener, then releases the
     * player. mVideoPlayer keeps its reference after the release.
     */
    fun startDefaultBlackout() {
        Loggi.w("Restriction replacement url is null, empty, or broken. Hide player and show default message")
        disableStreamPlayer(false)
        completionCallbacksListener.onBlackoutStart(isNeedDefaultBlackout)
        mVideoPlayer?.release()
    }

    /**
     * Hides only the video surface and the presenter's panel; the audio flag is passed on to the
     * listener unchanged.
     */
    fun disableStreamPlayer(isKeepAudioAnbled: Boolean) {
        mainVideoContainer.videoSurfaceView?.visibility = View.GONE
        mVideoPanelPresenter?.hide()
        completionCallbacksListener.onStreamPlayerDisabled(isKeepAudioAnbled)
    }

    /**
     * Reverse of disableStreamPlayer(); startMainVideo() calls it after a default blackout.
     */
    internal fun  enableStreamPlayer(){
        mainVideoContainer.videoSurfaceView?.visibility = View.VISIBLE
        mVideoPanelPresenter?.show()
        completionCallbacksListener.onStreamPlayerEnabled()
    }

    companion object {
        private val TAG = ValvoroTVPlayer::class.java.simpleName
    }

}
