/*
 * Hosts a live-stream player in a fragment. Once the view exists, it fetches a remote config,
 * creates the tracker and the player, and requests orbit data. That data leads to a stream-info
 * request and then to startPlayer, which maps the resolved source into a data source and starts
 * playback. Playback errors either restart on the resolver's next URL or go through processError
 * to the listener and the error handler, whose default dialog offers retry or exit. Player-facing
 * setters store their value so later players receive it too, and a Wi-Fi receiver active between
 * onResume and onPause restarts cast discovery.
 */
package ru.welsavia.channelone.tv1player.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ui.PlayerView

import java.net.CookieHandler
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Retrofit

import ru.welsavia.channelone.tv1player.R
import ru.welsavia.channelone.tv1player.ValvoroSDK
import ru.welsavia.channelone.tv1player.ad.AdClickListener
import ru.welsavia.channelone.tv1player.api.LiveStreamInfoProvider
import ru.welsavia.channelone.tv1player.api.OrbitInfoProvider
import ru.welsavia.channelone.tv1player.api.PlayerConfigApi
import ru.welsavia.channelone.tv1player.api.RetrofitOkHttpClient
import ru.welsavia.channelone.tv1player.api.RetrofitSimpleClient
import ru.welsavia.channelone.tv1player.api.SecondaryApiErrorListener
import ru.welsavia.channelone.tv1player.api.StreamDataCallback
import ru.welsavia.channelone.tv1player.api.entries.CafSender
import ru.welsavia.channelone.tv1player.api.entries.Config
import ru.welsavia.channelone.tv1player.api.entries.RemoteConfig
import ru.welsavia.channelone.tv1player.api.entries.Tracking
import ru.welsavia.channelone.tv1player.api.model.LiveStreamApiDataSource
import ru.welsavia.channelone.tv1player.api.model.OrbitTrackingData
import ru.welsavia.channelone.tv1player.cast.ChromeCastDeviceViewModel
import ru.welsavia.channelone.tv1player.cast.ChromeCastIsAvailableListener
import ru.welsavia.channelone.tv1player.cast.ChromeCastService
import ru.welsavia.channelone.tv1player.cast.ChromeCastStreamListener
import ru.welsavia.channelone.tv1player.dialog.SelectChromeCastDeviceDialogFragment
import ru.welsavia.channelone.tv1player.dialog.SelectQualityDialogFragment
import ru.welsavia.channelone.tv1player.dialog.SimpleDialogFragment
import ru.welsavia.channelone.tv1player.entities.DrmInfo
import ru.welsavia.channelone.tv1player.entities.Quality
import ru.welsavia.channelone.tv1player.epg.EpgApiListener
import ru.welsavia.channelone.tv1player.epg.EpgProvider
import ru.welsavia.channelone.tv1player.exceptions.EmptyUrlsQueueException
import ru.welsavia.channelone.tv1player.exceptions.StreamException
import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType
import ru.welsavia.channelone.tv1player.player.model.GeoInfo
import ru.welsavia.channelone.tv1player.player.model.LiveStreamInfo
import ru.welsavia.channelone.tv1player.player.model.OrbitDependentlyDataSource
import ru.welsavia.channelone.tv1player.player.model.OrbitInfo
import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.mapper.GeoInfoMapper
import ru.welsavia.channelone.tv1player.player.model.mapper.OrbitDependentlyDataSourceMapper
import ru.welsavia.channelone.tv1player.repos.PlayerDataSourceRepo
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatiscticCallbacks
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatisticTracker
import ru.welsavia.channelone.tv1player.tracker.internal.model.TrackingConfigMapper
import ru.welsavia.channelone.tv1player.util.DrmUtils
import ru.welsavia.channelone.tv1player.util.IdHelper
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.PlaybackPosition
import ru.welsavia.channelone.tv1player.util.StringUtils
import ru.welsavia.channelone.tv1player.util.TimeUtils
import ru.welsavia.channelone.tv1player.util.await
import ru.welsavia.channelone.tv1player.widget.LiveStreamControlsView
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlay

/**
 * Implements the three dialog listener interfaces because each dialog it shows sets this fragment
 * as its target and calls back into it. As a CoroutineScope it runs launched work on the main
 * dispatcher under a SupervisorJob, unless a launch names another dispatcher.
 */
class ValvoroTVPlayerFragment : BaseFragment(),
    SimpleDialogFragment.DialogActionsListener,
    SelectQualityDialogFragment.DialogActionsListener,
    SelectChromeCastDeviceDialogFragment.DialogActionsListener, CoroutineScope {

    companion object {
        private val TAG = ValvoroTVPlayerFragment::class.java.simpleName
        /**
         * Used as the request code both for the error dialog and for the cast device picker.
         */
        private const val LIVE_STREAM_INFO_ERROR_REQUEST_CODE = 110
        private const val QUALITY_REQUEST_CODE = 111
        /**
         * One tag is shared by every dialog shown here, so
         * dismissDialogIfExist(TAG_MESSAGE_DIALOG) closes whichever of them is open.
         */
        private const val TAG_MESSAGE_DIALOG = "message_dialog"
        /**
         * Despite the key name, onSaveInstanceState stores needToShowPreRoll under it, and
         * restoreState reads it back into the same field.
         */
        private const val STATE_PRE_ROLL_COMPLETED = "pre_roll_completed"
        private const val STATE_MAIN_VIDEO_PLAYBACK_COMPLETED = "main_video_playback_completed"
        /**
         * onSaveInstanceState writes a PlaybackPosition of window index and playback position
         * under this key.
         */
        private const val STATE_PLAYBACK_POSITION = "video_playback_position"
        /**
         * Wait in milliseconds before startCastDiscovery tries again when Wi-Fi is enabled but not
         * yet connected.
         */
        private const val CAF_RESTART_TIMEOUT = 2000L

        /**
         * The bundle becomes the fragment arguments. setupConfiguration reads them in onCreate,
         * and initializePlayerFromRemoteConfig reads the config URL from them. A null bundle makes
         * that URL an empty string.
         */
        @JvmStatic
        fun createNewInstance(bundle: Bundle?): ValvoroTVPlayerFragment {
            val playerFragment = ValvoroTVPlayerFragment()
            playerFragment.arguments = bundle
            return playerFragment
        }
    }

    /**
     * Kept only while a request is in flight, so cancelActiveCalls can cancel it. The completion
     * and error paths set it back to null.
     */
    private var currentLiveStreamInfoProvider: LiveStreamInfoProvider? = null
    /**
     * Held while the orbit request runs. collectStreamData clears it when the data arrives.
     */
    private var currentOrbitInfoProvider: OrbitInfoProvider? = null
    /**
     * Null until initializePlayer runs, and null again after removePlayerAndShowError.
     * restartPlayer replaces it with a new instance, so callers read it afresh each time instead
     * of caching it.
     */
    private var valvoroTVPlayer: ValvoroTvPlayerApi? = null
    private var simpleExoPlayerView: PlayerView? = null
    private lateinit var debugInfo: TextView
    private lateinit var logoProgressBar: ProgressBar
    private lateinit var largeProgressBar: ProgressBar
    private lateinit var valvoroLogo: ImageView
    private lateinit var playerContainer: ViewGroup
    private lateinit var defaultBlackoutMessage: TextView
    private lateinit var liveStreamVideoPanel: LiveStreamControlsView
    /**
     * True from onPause until onResume. It is passed to start, so a player started while hidden
     * knows it.
     */
    private var isHiddenState = false

    /**
     * Updated on every picture-in-picture change and passed to each player that createPlayer
     * builds.
     */
    private var isPictureInPicture = false

    /**
     * Recomputed by initDrmInfo at the start of every startPlayer. It is null when the resolver
     * needs no DRM.
     */
    private var drmInfo: DrmInfo? = null
    private var geoInfo: GeoInfo? = null
    private var dialogButtonListener: DialogButtonListener? = null
    private var bufferingPlayerListener: BufferingPlayerListener = BufferingPlayerListener.Empty

    /**
     * Set only by restoreState and cleared by startPlayer. While it is set, the first start after
     * restoration does not autoplay, and restartPlayer's default autoplay argument is false.
     */
    private var mRestoring = false
    /**
     * Set by retry in the COMPLETE state. The next restartPlayer then fetches orbit and stream
     * info again instead of reusing the current resolver.
     */
    private var isNeedToGetNewLiveStreamInfo = false
    /**
     * Built from each new LiveStreamInfo. It supplies the current source for startPlayer and tells
     * onMainVideoPlaybackError whether any URL is left to try.
     */
    private var liveStreamInfoResolver: LiveStreamInfoResolver? = null
    /**
     * Created in onCreate from the arguments, and later extended by the remote config in
     * initializePlayerFromRemoteConfig.
     */
    internal lateinit var playerConfiguration: PlayerConfiguration
    private lateinit var retrofit: Retrofit
    /**
     * Acquired by startCastDiscovery while discovery runs on Wi-Fi, and released in onPause or
     * before the next acquisition.
     */
    private var multicastLock: WifiManager.MulticastLock? = null

    /**
     * Taken from the remote config. The Wi-Fi receiver passes it to startCastDiscovery, which
     * returns at once while it is null.
     */
    internal var cafSender: CafSender? = null
    private var chromeCastService: ChromeCastService? = null
    /**
     * Only one discovery coroutine is meant to run. The receiver cancels the previous job before
     * it launches a new one.
     */
    internal var cafScannerJob: Job? = null
    /**
     * Stored so that a fill type set before the view exists is still applied in initPlayerUi.
     */
    private var resizeMode = 0
    private var mainVideoWasStarted = false
    private var mainVideoPlaybackCompleted = false
    /**
     * Handed to a player only inside createPlayer, so setting it after a player exists takes
     * effect from the next player on.
     */
    private var vastViewOverlayProducer: (() -> VastViewOverlay)? = null
    private var epgProvider: EpgProvider? = null

    /**
     * Default handler, which shows the retry/exit dialog. Passing null to
     * setValvoroTVPlayerErrorHandler restores it.
     */
    private val valvoroTVPlayerErrorHandlerEmpty =
        object : ValvoroTVPlayerErrorHandler {
            override fun handleError(errorCodeType: ErrorCodeType, errorCode: String?) {
                showErrorDialog(errorCodeType, errorCode)
            }
        }
    /**
     * Replaced by setValvoroTVPlayerErrorHandler. processError always calls it on the main thread,
     * after the player listener.
     */
    private var valvoroTVPlayerErrorHandler: ValvoroTVPlayerErrorHandler = valvoroTVPlayerErrorHandlerEmpty

    /**
     * Cleared by onTryToShowPreRoll and saved in the instance state. It is passed to the data
     * source mapper, so a restart or restored fragment can skip a pre-roll that was already
     * attempted.
     */
    private var needToShowPreRoll = true
    /**
     * The fragment cancels only this job's children, in onDestroyView, and never the job itself,
     * so the scope can still launch work if the view is created again.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Holds a ValvoroStatisticTracker after initValvoroTracker runs. clearTracker releases it and
     * sets it to null, and every use goes through a safe call.
     */
    internal var valvoroTrackerCallbacks: ValvoroStatiscticCallbacks? = null
    /**
     * Stays Empty until initValvoroTracker installs a listener that forwards to the tracker.
     * Objects built before that keep the Empty listener they were given.
     */
    private var secondaryApiErrorListener: SecondaryApiErrorListener =
        SecondaryApiErrorListener.Empty
    private var fetchAvailableQualitiesListener: VideoPlayer.OnFetchAvailableQualitiesListener =
        VideoPlayer.OnFetchAvailableQualitiesListener.Empty
    private var onSubtitlesAvailableListener: VideoPlayer.OnSubtitlesAvailableListener =
        VideoPlayer.OnSubtitlesAvailableListener.Empty

    /**
     * Replaced only by a non-null value in setValvoroTVPlayerListener. Most calls to it are
     * wrapped in runInMainThread.
     */
    internal var mValvoroTVPlayerListener: ValvoroTVPlayerListener =
        ValvoroTVPlayerListener.Empty

    private var chromeCastIsAvailableListener: ChromeCastIsAvailableListener = ChromeCastIsAvailableListener.Empty
    private var chromeCastStreamListener: ChromeCastStreamListener = ChromeCastStreamListener.Empty
    private var adEventsListener: AdEventsListener = AdEventsListener.Empty
    private var playerStateListener: VideoPlayer.OnStateChangedListener =
        VideoPlayer.OnStateChangedListener.Empty
    /**
     * Opens the clicked ad URL in a browser on the main thread. setAdClickListener falls back to
     * it when given null.
     */
    private val defaultAdClickListener = object : AdClickListener {
        override fun onAdClicked(url: String) {
            runInMainThread { openBrowser(url) }
        }
    }
    private var adClickListener: AdClickListener = defaultAdClickListener

    /**
     * Passed to every player that createPlayer builds. It records the pre-roll and main-video
     * progress flags, relays ad and control events to mValvoroTVPlayerListener through
     * runInMainThread, and toggles the logo, progress and blackout views.
     */
    private val completionCallbacks: CompletionCallbacks = object : CompletionCallbacks {
        // Marks the pre-roll as attempted, so later starts and saved state skip it.
        override fun onTryToShowPreRoll() = run {
            needToShowPreRoll = false
        }

        override fun onPauseRollPaused() = runInMainThread { mValvoroTVPlayerListener.onPauseRollPaused() }
        override fun onPreRollPaused() = runInMainThread { mValvoroTVPlayerListener.onPreRollPaused() }

        override fun onStartMainVideo() {
            mainVideoWasStarted = true
        }

        override fun onMainVideoPlaybackCompleted() {
            mainVideoPlaybackCompleted = true
        }

        // Decides whether a main-video failure is fatal. It is fatal only when the resolver has no
        // URLs left; otherwise the player is rebuilt and startPlayer takes the resolver's next
        // source.
        override fun onMainVideoPlaybackError() {
            // A null resolver does not compare equal to true, so that case also goes to
            // restartPlayer.
            if (liveStreamInfoResolver?.isUrlsQueueEmpty == true) {
                val errorCode = IdHelper.generateErrorCode()
                val valvoroTVPlayerTemp = valvoroTVPlayer
                // Tracking and the listener callback happen only for a ValvoroTVPlayer instance.
                // The player is removed and the error is shown in every case.
                if (valvoroTVPlayerTemp is ValvoroTVPlayer) {
                    val errorCodeType = ErrorCodeType.LS
                    val title = StringUtils.createErrorTitle(errorCodeType)
                    valvoroTVPlayerTemp.trackMainContentError(title, errorCode, errorCodeType)
                    runInMainThread { mValvoroTVPlayerListener.onMainVideoPlaybackError() }
                }
                // A fresh error code is passed on, so the dialog text and the tracked error carry
                // the same code.
                removePlayerAndShowError(errorCode)
            } else {
                // Uses the default autoplay, which is false only while mRestoring is still set.
                restartPlayer()
            }
        }

        // The ad id appears in the debug view only when isShowDebugInfo is on.
        override fun onPauseRollStarted(AdId: String) =
            runInMainThread {
                tryToShowAdId(AdId)
                mValvoroTVPlayerListener.onPauseRollStarted()
            }

        override fun onPauseRollCompleted() = runInMainThread { mValvoroTVPlayerListener.onPauseRollCompleted() }
        override fun onPauseRollError() = runInMainThread { mValvoroTVPlayerListener.onPauseRollError() }

        // Lets the player's quality control open the selection dialog on the main thread.
        override fun showQualityControl(qualities: List<Quality>) =
            runInMainThread { showQualitySelectDialog(qualities) }

        override fun onMute(isMuted: Boolean) = runInMainThread { mValvoroTVPlayerListener.onMute(isMuted) }

        override fun onPlayClick() = runInMainThread { mValvoroTVPlayerListener.onPlayClick() }
        override fun onPauseClick() = runInMainThread { mValvoroTVPlayerListener.onPauseClick() }

        override fun onQualityClick() = runInMainThread { mValvoroTVPlayerListener.onQualityClick() }
        override fun onSubtitlesClick() = runInMainThread { mValvoroTVPlayerListener.onSubtitlesClick() }

        override fun onPreRollStarted(AdId: String) =
            runInMainThread {
                tryToShowAdId(AdId)
                mValvoroTVPlayerListener.onPreRollStarted()
            }

        override fun onPreRollCompleted() {
            runInMainThread { mValvoroTVPlayerListener.onPreRollCompleted() }
        }

        override fun onPreRollError() {
            runInMainThread { mValvoroTVPlayerListener.onPreRollError() }
        }

        override fun onMidRollStarted(adId: String) =
            runInMainThread {
                tryToShowAdId(adId)
                mValvoroTVPlayerListener.onMidRollStarted()
            }

        override fun onMidRollPaused() =
            runInMainThread { mValvoroTVPlayerListener.onMidRollPaused() }

        override fun onMidRollCompleted() =
            runInMainThread { mValvoroTVPlayerListener.onMidRollCompleted() }

        override fun onMidRollError() =
            runInMainThread { mValvoroTVPlayerListener.onMidRollError() }

        // Nothing happens unless the flag is true. In that case the logo and progress bars are
        // hidden and the blackout message is shown.
        override fun onBlackoutStart(isBlackout: Boolean) {
            if (isBlackout) {
                hideWelcomeProgressBar()
                hideValvoroWelcomeMessage()
                showDefaultBlackoutMessage()
            }
        }

        override fun onBlackoutFinish(isBlackout: Boolean) {
            if (isBlackout) {
                hideDefaultBlackoutMessage()
            }
        }

        // Shows only the large progress bar; onStreamPlayerEnabled hides both bars again.
        override fun onStreamPlayerDisabled(isDisabled: Boolean) {
            if (isDisabled) {
                largeProgressBar.visibility = View.VISIBLE
            }
        }

        override fun onStreamPlayerEnabled() {
            logoProgressBar.visibility = View.GONE
            largeProgressBar.visibility = View.GONE
        }
    }

    /**
     * Receives the LiveStreamInfoProvider result and turns it into a resolver and a player start,
     * or into an error. Results are ignored once the fragment is no longer added.
     */
    private val playlistListener: LiveStreamInfoProvider.LiveStreamPlaylistListener =
        object : LiveStreamInfoProvider.LiveStreamPlaylistListener {
            override fun onComplete(info: LiveStreamInfo?) {
                // Cleared first, so that cancelActiveCalls never tries to cancel a request that
                // has already finished.
                currentLiveStreamInfoProvider = null
                if (isAdded) {
                    if (info != null) {
                        geoInfo = GeoInfoMapper.mapToGeInfo(info)
                        val srcOrder = playerConfiguration.srcOrder
                        val Attempts = playerConfiguration.oneUrlMaxTries
                        // Each new LiveStreamInfo replaces the resolver, which starts with the
                        // configured source order and the per-URL try count.
                        liveStreamInfoResolver = LiveStreamInfoResolver(info, srcOrder, Attempts)
                        // A restored fragment starts paused; otherwise isPlayAfterInit decides
                        // whether playback starts.
                        val shouldPlay = if (mRestoring) false
                        else playerConfiguration.isPlayAfterInit
                        startPlayer(shouldPlay)
                    } else {
                        // A null result is reported as an LS error without an error code.
                        processError(ErrorCodeType.LS, null)
                    }
                }
            }

            override fun onSecondaryApiRequestHttpErrorCode(
                responseCode: Int,
                apiUrl: String,
                ex: Throwable?
            ) {
                secondaryApiErrorListener.onRequestHttpErrorCode(responseCode, apiUrl, ex)
            }

            override fun onSecondaryApiParseResponseError(
                apiUrl: String,
                throwable: Throwable?
            ) {
                secondaryApiErrorListener.onParseResponseError(apiUrl, throwable)
            }

            override fun onAdsConfigFetchError(message: String?) {
                // Ad config failures do not stop playback; they reach only the tracker, as a
                // creative error with no creative.
                valvoroTrackerCallbacks?.creativeError(
                    null,
                    IllegalArgumentException("Ad config fetch error: $message")
                )
            }

            // PTB errors go straight to processError without an error code or tracking. Every
            // other type gets a new error code, is tracked as a main content error and is then
            // shown with that code.
            override fun onError(errorType: ErrorCodeType) {
                currentLiveStreamInfoProvider = null
                if (isAdded) {
                    when (errorType) {
                        ErrorCodeType.PTB -> {
                            processError(errorType, null)
                        }
                        else -> {
                            val errorCode: String = IdHelper.generateErrorCode()
                            val title = StringUtils.createErrorTitle(errorType)
                            val exception = StreamException("Stream balancer config fetch error")
                            trackError(title, exception, errorCode, errorType)
                            processError(errorType, errorCode)
                        }
                    }
                }
            }
        }

    /**
     * Removes every CR, LF and tab, then trims the characters up to ' ' from both ends. For
     * example, "\t a\nb \r" becomes " ab " and then "ab". The browser is started only if some
     * activity can handle the intent, so a URL nothing can open is silently ignored.
     */
    internal fun openBrowser(url: String): Unit {
        Loggi.d(TAG, "Open browser with url = " + url)
        val urlWithoutTabsAndNewLines = url.replace("[\\r\\n\\t]".toRegex(), "")

        val visibleUrl = urlWithoutTabsAndNewLines.trim { it <= ' ' }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(visibleUrl)

        val activity = activity
        if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Second step of the start chain, called by OrbitInfoProvider with the chosen orbit's data. It
     * sets up EPG and tracking, stores the orbit-dependent data for startPlayer, and starts the
     * stream-info request whose result reaches playlistListener.
     */
    private val streamDataReceiver = object : StreamDataCallback {
        override fun collectStreamData(
            liveStreamApiDataSource: LiveStreamApiDataSource,
            orbitTrackingData: OrbitTrackingData
        ) {
            // A null EPG URL leaves epgProvider as it was.
            initEpgProvider(liveStreamApiDataSource.epgUrl)
            (valvoroTrackerCallbacks as? ValvoroStatisticTracker)?.let { tracker ->
                epgProvider?.let { tracker.setEpgProvider(it) }
                // Only a ValvoroStatisticTracker receives the EPG provider and the orbit data;
                // other tracker types are skipped.
                tracker.replaceDataFromOrbit(orbitTrackingData)
            }
            currentOrbitInfoProvider = null
            // Kept for startPlayer, which passes it to the data source mapper on every start and
            // restart.
            orbitDependentlyDataSource =
                OrbitDependentlyDataSourceMapper.map(liveStreamApiDataSource)
            val cdnDomain = playerConfiguration.cdnDomain
            currentLiveStreamInfoProvider =
                LiveStreamInfoProvider(retrofit, liveStreamApiDataSource, cdnDomain)
            // Its result arrives in playlistListener.onComplete or playlistListener.onError.
            currentLiveStreamInfoProvider?.requestLiveStreamInfo(playlistListener)
        }

        override fun sendSelectedOrbit(orbitInfo: OrbitInfo) {
            Loggi.d("SELECTED_TIMEZONE", "selected orbit is: $orbitInfo")
            // The orbit is passed to the listener unchanged, and this call is not moved to the
            // main thread.
            mValvoroTVPlayerListener.onOrbitChanged(orbitInfo)
        }
    }

    private var orbitDependentlyDataSource: OrbitDependentlyDataSource? = null

    fun configurePaddings(bottom: Int, right: Int) {}

    fun setCloseActivityOnRelease(close: Boolean) {}

    /**
     * A null overlay is ignored and keeps the previous producer. A non-null overlay is wrapped in
     * a lambda that returns the same instance on every call.
     */
    fun setVastViewOverlayProducer(vastViewOverlay: VastViewOverlay?): Unit {
        if (vastViewOverlay == null)
            return
        vastViewOverlayProducer = { vastViewOverlay }
    }

    fun setVastViewOverlayProducer(vastViewOverlayProducer: () -> VastViewOverlay): Unit {
        this.vastViewOverlayProducer = vastViewOverlayProducer
    }

    fun setDialogButtonListener(dialogButtonListener: DialogButtonListener?): Unit {
        this.dialogButtonListener = dialogButtonListener
    }

    fun setBufferingPlayerListener(bufferingPlayerListener: BufferingPlayerListener?): Unit {
        // The stored value is never null; a null argument is stored as
        // BufferingPlayerListener.Empty for players created later.
        this.bufferingPlayerListener =
            if (bufferingPlayerListener == null) BufferingPlayerListener.Empty else bufferingPlayerListener
        valvoroTVPlayer?.setBufferingPlayerListener(bufferingPlayerListener)
    }

    fun setOnFetchAvailableQualityListener(fetchAvailableQualitiesListener: VideoPlayer.OnFetchAvailableQualitiesListener?): Unit {
        // Stored for later players, with null replaced by the Empty listener, and also passed to
        // the current player if one exists.
        this.fetchAvailableQualitiesListener =
            fetchAvailableQualitiesListener ?: VideoPlayer.OnFetchAvailableQualitiesListener.Empty
        valvoroTVPlayer?.setOnFetchAvailableQualitiesListener(fetchAvailableQualitiesListener)
    }

    fun setOnSubtitlesAvailableListener(onSubtitlesAvailableListener: VideoPlayer.OnSubtitlesAvailableListener): Unit {
        this.onSubtitlesAvailableListener = onSubtitlesAvailableListener
        valvoroTVPlayer?.setOnSubtitlesAvailableListener(onSubtitlesAvailableListener)
    }

    fun setPlayerStateListener(playerStateListener: VideoPlayer.OnStateChangedListener): Unit {
        this.playerStateListener = playerStateListener
        // Applied to the current player here, and by createPlayer to every new one.
        valvoroTVPlayer?.setOnStateChangedListener(this.playerStateListener)
    }

    fun setChromeCastIsAvailableListener(chromeCastIsAvailableListener: ChromeCastIsAvailableListener?): Unit {
        // Only stored. The cast state callback, onItemClick and startCastDiscovery read it when
        // cast availability changes.
        this.chromeCastIsAvailableListener =
            chromeCastIsAvailableListener ?: ChromeCastIsAvailableListener.Empty
    }

    fun setChromeCastStreamListener(chromeCastStreamListener: ChromeCastStreamListener?): Unit {
        this.chromeCastStreamListener = chromeCastStreamListener ?: ChromeCastStreamListener.Empty

    }

    fun setValvoroTVPlayerErrorHandler(valvoroTVPlayerErrorHandler: ValvoroTVPlayerErrorHandler?): Unit {
        this.valvoroTVPlayerErrorHandler =
            valvoroTVPlayerErrorHandler ?: valvoroTVPlayerErrorHandlerEmpty
    }

    /**
     * Does nothing until a ChromeCastService exists. Each known device becomes a view model
     * carrying its name, title and address, and the picked device comes back through onItemClick.
     */
    fun showAvailableChromeCastDevicesDialog(): Unit {
        val devices = chromeCastService ?: return
        val devicesViewModels: ArrayList<ChromeCastDeviceViewModel> =
            ArrayList()

        devices.devices?.forEach {
            devicesViewModels.add(ChromeCastDeviceViewModel(it.name, it.title, it.address))
        }

        val tvDialogFragment = SelectChromeCastDeviceDialogFragment
            .Builder()
            .devices(devicesViewModels)
            .build()

        tvDialogFragment.setTargetFragment(this, LIVE_STREAM_INFO_ERROR_REQUEST_CODE)
        showDialogSafely(tvDialogFragment, TAG_MESSAGE_DIALOG)
    }

    fun setAdEventsListener(adEventsListener: AdEventsListener): Unit {
        this.adEventsListener = adEventsListener
        valvoroTVPlayer?.setAdEventsListener(adEventsListener)
    }

    fun setAdClickListener(adClickListener: AdClickListener?): Unit {
        this.adClickListener = adClickListener ?: defaultAdClickListener
    }

    fun setQuality(quality: Quality): Boolean {
        // Returns false when there is no player.
        return valvoroTVPlayer?.setQuality(quality) ?: false
    }

    /**
     * Converts the Wi-Fi connection's int IPv4 address into an InetAddress. The initial address is
     * returned only if getByAddress throws.
     */
    private fun getDeviceIpAddress(wifiManager: WifiManager): InetAddress {
        var address = InetAddress.getByName("10.0.0.2")
        try {
            val wifiInfo: WifiInfo = wifiManager.connectionInfo
            val ip = wifiInfo.ipAddress

            // The IPv4 address is packed into an int with the lowest byte first
            val ipByteArray = byteArrayOf(
                (ip and 0xFF).toByte(), ((ip shr 8) and 0xFF).toByte(),
                ((ip shr 16) and 0xFF).toByte(), ((ip shr 24) and 0xFF).toByte()
            )

            address = InetAddress.getByAddress(ipByteArray)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }
        return address
    }

    /**
     * Order matters here: the configuration has to exist before the Retrofit client reads its
     * connect and read timeouts. State is restored last, setting the flags that the first
     * startPlayer reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupCookieHandler()
        playerConfiguration = setupConfiguration()
        retrofit = RetrofitOkHttpClient.getClient(
            ValvoroSDK.getInstance(),
            playerConfiguration.connectTimeout.toLong(),
            playerConfiguration.readTimeout.toLong()
        )
        // Without saved state, mRestoring stays false and the pre-roll flag keeps its default of
        // true.
        savedInstanceState?.let { restoreState(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_valvoro_player, container, false)
        val correctPlayerResId = getCorrectPlayerResId()
        // The controls layout chosen by the configuration is attached into the base layout, so
        // findViewById on the returned root finds views from both layouts.
        inflater.inflate(correctPlayerResId, view as ViewGroup, true)
        return view
    }

    private fun getCorrectPlayerResId(): Int {
        val liveStreamControlsResId = playerConfiguration.resLiveStreamControls
        return liveStreamControlsResId
    }

    /**
     * Every view must be bound before initializePlayerFromRemoteConfig, because its main-thread
     * part calls createPlayer, which reads playerContainer, liveStreamVideoPanel and
     * simpleExoPlayerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdContainer(view)
        initVitinaLogo(view)
        initDefaultBlackoutMessageView(view)
        initPlayerUi(view)
        initDebugInfoView(view)
        initializePlayerFromRemoteConfig()
    }

    override fun onResume() {
        super.onResume()
        isHiddenState = false
        (valvoroTVPlayer as? ValvoroTvPlayerLifecycleBehaviour)?.setHiddenState(false)
        // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the current
        // Wi-Fi state at once and starts cast discovery on each resume.
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        context?.registerReceiver(wifiStateReceiver, filter)
    }

    /**
     * On every change, whether entering or leaving picture-in-picture, a ValvoroTVPlayer gets the
     * new mode, stops any running ad and releases its ad managers.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        isPictureInPicture = isInPictureInPictureMode

        (valvoroTrackerCallbacks as? ValvoroStatisticTracker)?.setOnPipMode(isInPictureInPictureMode)

        val player = valvoroTVPlayer
        if (player is ValvoroTVPlayer) {
            player.setIsInPictureOnPicture(isPictureInPicture)
            player.stopAdIfNeed()
            player.releaseAdManagers()
        }
    }

    /**
     * Returns false while there is no player; otherwise it checks the player's current state.
     */
    private fun isStateCorrectForChromeCast(): Boolean {
        val state = valvoroTVPlayer?.state ?: return false
        return isStateCorrectForChromeCast(state)
    }

    /**
     * Cast is offered only in the STARTED, PREPARED or PAUSED state. For example, a player in any
     * other state makes the availability callback report false.
     */
    private fun isStateCorrectForChromeCast(state: VideoPlayer.State): Boolean {
        val isImplementedCorrectly = (state == VideoPlayer.State.STARTED
                || state == VideoPlayer.State.PREPARED
                || state == VideoPlayer.State.PAUSED)

        return isImplementedCorrectly
    }

    override fun onStart() {
        super.onStart()
        (valvoroTVPlayer as? ValvoroTvPlayerLifecycleBehaviour)?.resumeFromBackground(
            playerConfiguration.isPlayingInBackground
        )
    }

    override fun onPause() {
        super.onPause()
        // Set before the player is told, so a startPlayer that runs while hidden passes true to
        // start.
        isHiddenState = true
        (valvoroTVPlayer as? ValvoroTvPlayerLifecycleBehaviour)?.setHiddenState(true)
        cafScannerJob?.cancel()
        // The lock is set to null only if it was still held; an unheld lock object stays
        // referenced.
        multicastLock?.let {
            if (it.isHeld) {
                it.release()
                multicastLock = null
            }
        }
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        context?.unregisterReceiver(wifiStateReceiver)
    }

    override fun onStop() {
        super.onStop()
        Loggi.d(TAG, "onStop")
        (valvoroTVPlayer as? ValvoroTvPlayerLifecycleBehaviour)?.hidePlayer(playerConfiguration.isPlayingInBackground)
    }

    /**
     * Coroutines are cancelled first, so a pending remote-config or discovery coroutine cannot
     * touch views or a player that are being released. Network calls, the tracker, the player and
     * cast follow.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Loggi.d(TAG, "onDestroyView")
        job.cancelChildren()
        releaseEpgProvider()
        cancelActiveCalls()
        clearTracker()
        releasePlayer()
        chromeCastService?.stop()
        cafScannerJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when there is no player. restoreState then reads false from the missing
        // key, so needToShowPreRoll becomes false after restoration.
        valvoroTVPlayer?.let { tvPlayerApi: ValvoroTvPlayerApi ->
            outState.putBoolean(STATE_PRE_ROLL_COMPLETED, needToShowPreRoll)
            val playbackPosition = PlaybackPosition(
                tvPlayerApi.currentWindowIndex,
                tvPlayerApi.currentPlaybackPosition
            )
            outState.putSerializable(STATE_PLAYBACK_POSITION, playbackPosition)
        }
    }

    /**
     * With the logo enabled, the small progress bar sits next to it; otherwise the large bar is
     * used. The isProgressBarVisible setting applies in both cases.
     */
    private fun initVitinaLogo(view: View) {
        valvoroLogo = view.findViewById(R.id.logo_valvoro)
        logoProgressBar = view.findViewById(R.id.progress_bar)
        largeProgressBar = view.findViewById(R.id.large_progress_bar)
        if (playerConfiguration.isLogoVisible) {
            showValvoroLogo()
        } else {
            hideValvoroLogo()
        }
    }

    private fun initDefaultBlackoutMessageView(view: View) {
        defaultBlackoutMessage = view.findViewById(R.id.blackout_default_message)
        // INVISIBLE rather than GONE, so showing the message later does not change the layout.
        defaultBlackoutMessage.visibility = View.INVISIBLE
    }

    /**
     * Built-in controls are turned off because the live stream controls view handles user input.
     * The stored resize mode is applied here in case it was set before the view existed.
     */
    private fun initPlayerUi(view: View) {
        liveStreamVideoPanel = view.findViewById(R.id.live_stream_controls)
        liveStreamVideoPanel.isTvPlayer(playerConfiguration.isTvPlayer)
        liveStreamVideoPanel.setProgressBarVisibility(playerConfiguration.isProgressBarVisible)
        simpleExoPlayerView = view.findViewById(R.id.player_view)
        simpleExoPlayerView?.run {
            resizeMode = this@ValvoroTVPlayerFragment.resizeMode
            useController = false
            requestFocus()
            setBackgroundColor(playerConfiguration.backgroundColor)
            setShutterBackgroundColor(playerConfiguration.backgroundColor)
        }
    }

    private fun initDebugInfoView(view: View) {
        debugInfo = view.findViewById(R.id.debug_info)
    }

    /**
     * Installs the shared cookie manager as the process-wide default, unless it is already the
     * default.
     */
    private fun setupCookieHandler() {
        val defaultCookieHandler = CookieHandler.getDefault()
        if (defaultCookieHandler != DefaultValues.DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DefaultValues.DEFAULT_COOKIE_MANAGER)
        }
    }

    /**
     * Starts from a fresh configuration and applies the device type, player controls and optional
     * behaviour from the arguments, in that order.
     */
    private fun setupConfiguration(): PlayerConfiguration {
        val bundle = arguments
        val configuration = PlayerConfiguration.createConfiguration()
        ConfigurationMapper.initDeviceType(bundle, configuration)
        ConfigurationMapper.initPlayerControls(bundle, configuration)
        ConfigurationMapper.initOptionalPlayerBehaviour(bundle, configuration)
        return configuration
    }

    /**
     * The request runs on the IO dispatcher. Only the success path switches to Main, while the
     * error paths call processError, which itself moves to the main thread. retry also calls this
     * while the configuration is IN_PROGRESS.
     */
    private fun initializePlayerFromRemoteConfig() {
        launch(Dispatchers.IO) {
            val bundle = this@ValvoroTVPlayerFragment.arguments

            val configUrl = bundle?.getString("arg_remote_config_url", "") ?: ""
            val playerConfigApi: PlayerConfigApi = RetrofitSimpleClient.getClient()
                .create(PlayerConfigApi::class.java)
            val configCall = playerConfigApi.getRemoteConfig(configUrl)

            try {
                val jsonRpcResult = configCall.await()
                // A non-Config result throws ClassCastException, which is reported as API0NW.
                val result: Config? = jsonRpcResult.result
                val remoteConfig: RemoteConfig? = result?.config

                // A missing config and a config that is not actual both map to API0DE. Any
                // other exception, network or parse, maps to API0NW; a cancelled request reports none.
                if (remoteConfig == null) {
                    processError(ErrorCodeType.API0DE, null)
                } else if (remoteConfig.isActual) {
                    withContext(Dispatchers.Main) {
                        // Order matters: the tracker must be set up before initializePlayer,
                        // because initializeplayer builds the OrbitInfoProvider with
                        // secondaryApiErrorListener, which initValvoroTracker replaces with the
                        // forwarding version.
                        ConfigurationMapper.initRemoteConfig(playerConfiguration, remoteConfig, configUrl)
                        initValvoroTracker(remoteConfig.tracking)
                        cafSender = remoteConfig.cafSender
                        initializePlayer()
                    }
                } else {
                    processError(ErrorCodeType.API0DE, null)
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled scope stops the coroutine instead of reporting a
                // network error.
                throw e
            } catch (e: Exception) {
                Loggi.e("GET_REMOTE_CONFIG_ERROR ", e)
                processError(ErrorCodeType.API0NW, null)
            }
        }
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // Makes the first start after restoration not autoplay.
        mRestoring = true
        needToShowPreRoll = savedInstanceState.getBoolean(STATE_PRE_ROLL_COMPLETED)
        mainVideoPlaybackCompleted =
            savedInstanceState.getBoolean(STATE_MAIN_VIDEO_PLAYBACK_COMPLETED)
        Loggi.d(TAG, "onCreate :: mRestoring=$mRestoring")
    }

    /**
     * A null listener is ignored and the current one stays.
     */
    fun setValvoroTVPlayerListener(listener: ValvoroTVPlayerListener?): Unit {
        if (listener == null) {
            return
        }
        this.mValvoroTVPlayerListener = listener
    }

    fun setPlayerViewFillType(resizeMode: Int): Unit {
        this.resizeMode = resizeMode
        // Applied at once if the view exists; otherwise initPlayerUi applies the stored value.
        simpleExoPlayerView?.resizeMode = resizeMode
    }

    /**
     * The anonymous object overrides nothing, so the interface's default methods are what run.
     */
    private fun setMetaListeners() {
        valvoroTVPlayer?.setOnMetadataChangeListener(object : VideoPlayer.OnMetadataChangeListener {
        })
    }

    /**
     * Both objects override nothing. restartPlayer sets them again on each new player.
     */
    private fun setSkipListeners() {
        valvoroTVPlayer?.setOnSkipNextListener(object : VideoPlayer.OnSkipNextListener {
        })
        valvoroTVPlayer?.setOnSkipPreviousListener(object : VideoPlayer.OnSkipPreviousListener {
        })
    }

    /**
     * Any leftover error dialog is closed first. The player must exist before the orbit request,
     * because its completion path ends in startPlayer, which uses valvoroTVPlayer.
     */
    internal fun initializePlayer() {
        dismissDialogIfExist(TAG_MESSAGE_DIALOG)
        valvoroTVPlayer = createPlayer()
        valvoroTVPlayer?.setDisplay(simpleExoPlayerView)
        currentOrbitInfoProvider = OrbitInfoProvider(
            retrofit,
            playerConfiguration,
            streamDataReceiver,
            secondaryApiErrorListener
        )
        // The orbit result arrives in streamDataReceiver.collectStreamData.
        currentOrbitInfoProvider?.setUpCurrentOrbit()
        setSkipListeners()
        setMetaListeners()
    }

    /**
     * Throws if the player view is not bound yet. The new player gets the listeners stored in this
     * fragment's fields at this moment.
     */
    private fun createPlayer(): ValvoroTvPlayerApi {
        val userAgent: String = playerConfiguration.userAgent
        val isTvPlayer: Boolean = playerConfiguration.isTvPlayer
        val playerView: PlayerView = simpleExoPlayerView
            ?: throw RuntimeException("Player view is null")

        val player = ModernValvoroTVPlayer(
            liveStreamVideoPanel = liveStreamVideoPanel,
            userAgent = userAgent,
            playerContainer = playerContainer,
            isTvPlayer = isTvPlayer,
            playerView = playerView,
            completionCallbacks = completionCallbacks,
            bufferingPlayerListener = bufferingPlayerListener,
            adEventsListener = adEventsListener,
            adClickListener = { adClickListener.onAdClicked(it) },
            isPictureOnPicture = isPictureInPicture
        )

        vastViewOverlayProducer?.let { vastViewOverlayProducer ->
            player.setVastViewOverlayProducer(vastViewOverlayProducer)
        }
        player.setOnFetchAvailableQualitiesListener(fetchAvailableQualitiesListener)
        player.setOnSubtitlesAvailableListener(onSubtitlesAvailableListener)
        player.setOnStateChangedListener(playerStateListener)

        // Reports cast as unavailable while no ChromeCastService exists. Otherwise it is available
        // only when the state allows casting and the service has found devices.
        player.setOnChromeCastStateAvailableListener(object :
            ValvoroTVPlayer.OnChromeCastStateChangedListener {
            override fun onStateChanged(state: VideoPlayer.State) {
                val service = chromeCastService
                if (service == null) {
                    chromeCastIsAvailableListener.onChromeCastIsAvailableListener(false)
                } else {
                    chromeCastIsAvailableListener
                        .onChromeCastIsAvailableListener(
                            isStateCorrectForChromeCast(state)
                                    && chromeCastService?.isAvailableDevices ?: false
                        )
                }
            }
        })

        return player
    }

    /**
     * Any previous tracker is released first. The error listener is replaced before the new
     * tracker exists, which is harmless because the listener reads valvoroTrackerCallbacks at call
     * time.
     */
    internal fun initValvoroTracker(trackingConfig: Tracking?) {
        clearTracker()
        initSecondaryApiErrorListener()
        val info = TrackingConfigMapper.mapConfigToInfo(trackingConfig)
        valvoroTrackerCallbacks = ValvoroStatisticTracker(info)
    }

    private fun initSecondaryApiErrorListener() {
        secondaryApiErrorListener = object : SecondaryApiErrorListener {
            override fun onRequestHttpErrorCode(responseCode: Int, apiUrl: String, e: Throwable?) {
                valvoroTrackerCallbacks?.onApiRequestHttpErrorCode(responseCode, apiUrl, e)
            }

            override fun onParseResponseError(apiUrl: String, e: Throwable?) {
                valvoroTrackerCallbacks?.onApiParseResponseError(apiUrl, e)
            }
        }
    }

    /**
     * Errors are forwarded through secondaryApiErrorListener, which is read at call time and so
     * reaches the tracker once one exists.
     */
    private fun initEpgProvider(epgUrl: String?) {
        epgUrl ?: return
        val epgApiListener = object : EpgApiListener {
            override fun onEpgApiRequestHttpErrorCode(
                responseCode: Int,
                apiUrl: String,
                e: Throwable?
            ) {
                secondaryApiErrorListener.onRequestHttpErrorCode(responseCode, apiUrl, e)
            }

            override fun onEpgApiParseResponseError(apiUrl: String, e: Throwable?) {
                secondaryApiErrorListener.onParseResponseError(apiUrl, e)
            }
        }
        epgProvider = EpgProvider(epgUrl, epgApiListener)
    }

    /**
     * Final step of the start chain. It refreshes the DRM info, clears mRestoring so later
     * restarts autoplay, takes the resolver's current source, maps everything into a data source
     * and starts the current player with the hidden state, tracker and EPG provider.
     */
    private fun startPlayer(autoPlayback: Boolean): Unit {
        initDrmInfo()
        mRestoring = false
        valvoroTVPlayer?.onVideoResolutionChangedListener(object :
            VideoPlayer.OnVideoResolutionChangedListener {
            override fun onVideoResolutionChanged(width: Int, height: Int) {
                mValvoroTVPlayerListener.onVideoResolutionChanged(width, height)
            }
        })

        val actualSourceInfo: SourceInfo
        try {
            actualSourceInfo = liveStreamInfoResolver?.actualStreamData
                ?: throw IllegalArgumentException("No stream data")
        } catch (e: EmptyUrlsQueueException) {
            processError(ErrorCodeType.LS, null)
            return
        }

        val playerDataSource = PlayerDataSourceMapper.mapDataToLivePlayerDataSource(
            liveStreamInfoResolver,
            actualSourceInfo,
            drmInfo,
            playerConfiguration,
            autoPlayback,
            geoInfo,
            orbitDependentlyDataSource,
            secondaryApiErrorListener,
            needToShowPreRoll
        )
        // Published to the shared repository before start, so other code reading it sees the
        // source being played.
        PlayerDataSourceRepo.setPlayerDataSource(playerDataSource)
        valvoroTVPlayer?.start(
            playerDataSource,
            isHiddenState,
            valvoroTrackerCallbacks,
            epgProvider
        )
        runInMainThread {
            // Passes the player as it is when this block runs on the main thread.
            mValvoroTVPlayerListener.onInitValvoroTVPlayer(valvoroTVPlayer)
        }
        hideValvoroWelcomeMessage()
    }

    /**
     * The autoplay default is evaluated when the call is made, so it is false only while
     * mRestoring is set. The old player is stopped and a new one bound to the view. Either the
     * orbit chain runs again, ending in startPlayer, or the existing resolver is reused at once.
     */
    private fun restartPlayer(isAutoPlay: Boolean = !mRestoring) {
        Loggi.d(TAG, "restartPlayer")
        valvoroTVPlayer?.stop()
        // The tracker is released here without being cleared; the same reference is passed to the
        // next start.
        valvoroTrackerCallbacks?.releaseTracker()
        valvoroTVPlayer = createPlayer()
        valvoroTVPlayer?.setDisplay(simpleExoPlayerView)
        if (isNeedToGetNewLiveStreamInfo) {
            isNeedToGetNewLiveStreamInfo = false
            currentOrbitInfoProvider = OrbitInfoProvider(
                retrofit,
                playerConfiguration,
                streamDataReceiver,
                secondaryApiErrorListener
            )
            currentOrbitInfoProvider?.setUpCurrentOrbit()
        } else {
            startPlayer(isAutoPlay)
        }
        setSkipListeners()
    }

    private fun releasePlayer() {
        valvoroTVPlayer?.stop()
    }

    private fun releaseEpgProvider() {
        epgProvider?.releaseEpgProvider()
    }

    /**
     * Maps the error type to a player error code and a message. Then, on the main thread, it tells
     * the player listener first and the error handler second. With the default handler, for
     * example, an API0NW failure reaches the listener as REMOTE_CONFIG and then opens the retry or
     * exit dialog.
     */
    fun processError(errorCodeType: ErrorCodeType, errorCode: String?) {
        val code: VideoPlayer.ErrorCode = extractErrorCode(errorCodeType)
        val errorMessage =
            if (errorCodeType == ErrorCodeType.PTB) "Proxy type BLOCK" else "Live Stream Info ErrorType"
        runInMainThread {
            mValvoroTVPlayerListener.onErrorValvoroTVPlayer(errorMessage, code)
            valvoroTVPlayerErrorHandler.handleError(errorCodeType, errorCode)
        }
    }

    /**
     * API0DE and API0NW map to REMOTE_CONFIG; API1NW, API1UN and PTB map to NETWORK. Every other
     * type, including null and LS, maps to LIVE_STREAM.
     */
    private fun extractErrorCode(errorCodeType: ErrorCodeType?): VideoPlayer.ErrorCode {
        return when (errorCodeType) {
            ErrorCodeType.API0DE -> VideoPlayer.ErrorCode.REMOTE_CONFIG
            ErrorCodeType.API0NW -> VideoPlayer.ErrorCode.REMOTE_CONFIG
            ErrorCodeType.API1NW -> VideoPlayer.ErrorCode.NETWORK
            ErrorCodeType.API1UN -> VideoPlayer.ErrorCode.NETWORK
            ErrorCodeType.PTB -> VideoPlayer.ErrorCode.NETWORK
            else -> VideoPlayer.ErrorCode.LIVE_STREAM
        }
    }

    /**
     * Does nothing when the fragment is not added. The dialog cannot be dismissed by touching
     * outside it. Its positive button runs retry through onPositive, and its negative button goes
     * to onNegative.
     */
    private fun showErrorDialog(
        errorCodeType: ErrorCodeType,
        errorCode: String?
    ) {
        if (!isAdded) {
            return
        }
        val title = resources.getString(
            if (errorCodeType == ErrorCodeType.PTB) R.string.proxy_type_dialog_title else R.string.video_live_stream_error_title
        )
        val text = formatErrorMessage(errorCodeType, errorCode)

        val tvDialogFragment = SimpleDialogFragment.Builder()
            .title(title)
            .content(text)
            .negativeText(resources.getString(R.string.video_exit_button))
            .positiveText(resources.getString(R.string.video_retry_button))
            .canceledOnTouchOutside(false)
            .build()

        tvDialogFragment.setTargetFragment(
            this,
            LIVE_STREAM_INFO_ERROR_REQUEST_CODE
        )
        showDialogSafely(tvDialogFragment, TAG_MESSAGE_DIALOG)
    }

    /**
     * A PTB error gets the proxy message alone. Any other type gets the generic error text plus a
     * suffix. For example, if the type's errorCode is E and errorCode is 42, the suffix is " (E
     * #42)"; with a null errorCode it is " (E)".
     */
    private fun formatErrorMessage(
        errorCodeType: ErrorCodeType,
        errorCode: String?
    ): String {
        return if (errorCodeType == ErrorCodeType.PTB) {
            resources.getString(R.string.proxy_type_block_message)
        } else {
            val errorType = errorCodeType.errorCode
            val errorHashCode =
                if (errorCode == null) " ($errorType)" else " ($errorType #$errorCode)"
            String.format("%s%s", resources.getString(R.string.video_live_stream_error_text), errorHashCode)
        }
    }

    /**
     * In the COMPLETE state it forces a new orbit and stream-info fetch through restartPlayer. In
     * IN_PROGRESS it runs the remote config request again. Any other state does nothing.
     */
    fun retry() {
        when (playerConfiguration.configurationState) {
            PlayerConfiguration.ConfigurationState.COMPLETE -> {
                isNeedToGetNewLiveStreamInfo = true
                val player = valvoroTVPlayer
                // Only a ValvoroTVPlayer is stopped, cancelled and re-enabled here; other player
                // types go straight to restartPlayer.
                if (player is ValvoroTVPlayer) {
                    player.stopAdIfNeed()
                    player.cancel()
                    largeProgressBar.visibility = View.VISIBLE
                    player.enableStreamPlayer()
                }
                restartPlayer()
            }
            PlayerConfiguration.ConfigurationState.IN_PROGRESS -> {
                initializePlayerFromRemoteConfig()
            }
            else -> {
            }
        }
    }

    override fun onPositive(dialog: SimpleDialogFragment) {
        // The dialog is dismissed before retry runs, and the external listener hears about the
        // press last.
        dismissDialogIfExist(TAG_MESSAGE_DIALOG)
        retry()
        dialogButtonListener?.onPositivePressed()
    }

    override fun onNegative(dialog: SimpleDialogFragment) {
        dismissDialogIfExist(TAG_MESSAGE_DIALOG)
        // The tracker is released on exit. A later retry builds a new one only through the remote
        // config path.
        clearTracker()
        if (playerConfiguration.isCloseActivityWhenNegative) {
            finishActivityIfExist()
        } else {
            hideWelcomeProgressBar()
        }
        dialogButtonListener?.onNegativePressed()
    }

    /**
     * Not an override, so the dialog interface does not route anything here.
     */
    fun onNeutral(dialog: SimpleDialogFragment) {
        dismissDialogIfExist(TAG_MESSAGE_DIALOG)
    }

    /**
     * Behaves like onNegative but reports onCancelPressed to the external listener.
     */
    override fun onCancel(dialog: SimpleDialogFragment) {
        dismissDialogIfExist(TAG_MESSAGE_DIALOG)
        clearTracker()
        if (playerConfiguration.isCloseActivityWhenNegative) {
            finishActivityIfExist()
        } else {
            hideWelcomeProgressBar()
        }
        dialogButtonListener?.onCancelPressed()
    }

    /**
     * Cancelling the quality dialog leaves the current quality unchanged.
     */
    override fun onCancel(dialog: SelectQualityDialogFragment) {

    }

    override fun onNegative(dialog: SelectQualityDialogFragment) {

    }

    /**
     * Does nothing without an activity. The dialog preselects the player's current quality and
     * shows its bitrate, or 0 when there is no player.
     */
    internal fun showQualitySelectDialog(qualities: List<Quality>) {
        if (activity == null) return

        val tvDialogFragment: SelectQualityDialogFragment = SelectQualityDialogFragment.Builder()
            .title(resources.getString(R.string.quality_title))
            .content(qualities as ArrayList<Quality>)
            .defaultValue(valvoroTVPlayer?.quality)
            .currentBitrate(valvoroTVPlayer?.bitrate ?: 0)
            .negativeText(resources.getString(R.string.quality_cancel))
            .positiveText(resources.getString(R.string.quality_ok))
            .canceledOnTouchOutside(true)
            .build()

        tvDialogFragment.setTargetFragment(this, QUALITY_REQUEST_CODE)
        showDialogSafely(tvDialogFragment, TAG_MESSAGE_DIALOG)
    }

    override fun onPositive(quality: Quality?, dialog: SelectQualityDialogFragment) {
        // A null quality from the dialog is passed through to the player unchanged.
        valvoroTVPlayer?.setQuality(quality)
    }

    /**
     * With the player set to null, setters and lifecycle calls skip it until retry makes
     * restartPlayer create a new one.
     */
    private fun removePlayerAndShowError(errorCode: String?) {
        valvoroTVPlayer?.stop()
        valvoroTVPlayer = null
        processError(ErrorCodeType.LS, errorCode)
    }

    private fun initDrmInfo() {
        // A null resolver counts as not needing DRM, so drmInfo becomes null.
        if (liveStreamInfoResolver?.isNeedDrmInfo() == true) {
            generateDrmInfo()
        } else {
            drmInfo = null
        }
    }

    private fun initAdContainer(view: View) {
        playerContainer = view.findViewById(R.id.ad_container)
        // The container also holds cast_layout, which the cast helpers show and hide.
        playerContainer.setBackgroundColor(playerConfiguration.backgroundColor)
    }

    /**
     * Builds DRM info from the scheme UUID looked up by name and the configured secure API URL. If
     * the scheme is unsupported, the exception is printed and drmInfo keeps its previous value.
     */
    private fun generateDrmInfo() {
        try {
            val drmScheme: UUID =
                DrmUtils.getDrmUuid("widevine")
            drmInfo = DrmInfo(
                drmScheme,
                playerConfiguration.apiSecureUrl,
                arrayOf<String>(),
                false
            )
        } catch (e: UnsupportedDrmException) {
            e.printStackTrace()
        }
    }

    private fun finishActivityIfExist() {
        activity?.finish()
    }

    /**
     * Cancels both provider requests and clears both references, so late results from either
     * provider are dropped.
     */
    private fun cancelActiveCalls() {
        cancelActiveLiveStreamInfoProviderCall()
        cancelActiveOrbitInfoProviderCall()
    }

    private fun cancelActiveLiveStreamInfoProviderCall() {
        currentLiveStreamInfoProvider?.cancelActiveCall()
        currentLiveStreamInfoProvider = null
    }

    private fun cancelActiveOrbitInfoProviderCall() {
        currentOrbitInfoProvider?.cancelActiveCall()
        currentOrbitInfoProvider = null
    }

    /**
     * Safe to call repeatedly: with no tracker it does nothing.
     */
    private fun clearTracker() {
        valvoroTrackerCallbacks?.releaseTracker()
        valvoroTrackerCallbacks = null
    }

    private fun setDebugVisibleIfNeed() {
        if (debugInfo.visibility != View.VISIBLE) {
            debugInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the formatted timestamp in the debug view only when isShowDebugInfo is on, making the
     * view visible first.
     */
    private fun tryToShowTimeLineInfo(timestamp: Long) {
        if (playerConfiguration.isShowDebugInfo) {
            setDebugVisibleIfNeed()
            val dateFormatted = TimeUtils.getFormattedDate(timestamp)
            debugInfo.text = getString(R.string.video_debug_timeline_message, dateFormatted)
        }
    }

    internal fun tryToShowAdId(adId: String?) {
        if (playerConfiguration.isShowDebugInfo) {
            setDebugVisibleIfNeed()
            debugInfo.text = getString(R.string.video_debug_ad_id_message, adId)
        }
    }

    /**
     * Does nothing while no tracker exists.
     */
    private fun trackError(
        title: String?,
        exception: Throwable,
        errorCode: String?,
        errorCodeType: ErrorCodeType?
    ) {
        valvoroTrackerCallbacks?.mainContentError(title, exception, errorCode, errorCodeType)
    }

    /**
     * With the logo shown, the small progress bar replaces the large one. hideValvoroLogo does the
     * reverse.
     */
    private fun showValvoroLogo() {
        valvoroLogo.visibility = View.VISIBLE
        if (playerConfiguration.isProgressBarVisible) {
            logoProgressBar.visibility = View.VISIBLE
        } else {
            logoProgressBar.visibility = View.GONE
        }
        largeProgressBar.visibility = View.GONE
    }

    /**
     * Hides the logo and its small bar, and shows the large bar only if isProgressBarVisible is
     * set.
     */
    private fun hideValvoroLogo() {
        valvoroLogo.visibility = View.GONE
        logoProgressBar.visibility = View.GONE
        if (playerConfiguration.isProgressBarVisible) {
            largeProgressBar.visibility = View.VISIBLE
        } else {
            largeProgressBar.visibility = View.GONE
        }
    }

    /**
     * Hides the logo and both progress bars, whatever the configuration says.
     */
    private fun hideValvoroWelcomeMessage() {
        valvoroLogo.visibility = View.GONE
        logoProgressBar.visibility = View.GONE
        largeProgressBar.visibility = View.GONE
    }

    /**
     * Leaves the logo as it is and hides only the two progress bars.
     */
    private fun hideWelcomeProgressBar() {
        logoProgressBar.visibility = View.GONE
        largeProgressBar.visibility = View.GONE
    }

    private fun showDefaultBlackoutMessage() {
        defaultBlackoutMessage.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the view's space in the layout.
     */
    private fun hideDefaultBlackoutMessage() {
        defaultBlackoutMessage.visibility = View.INVISIBLE
    }

    /**
     * Looks for a device whose name, address and title all match the chosen view model; forEach
     * continues, so every match starts a stream. When the stream starts, local playback stops,
     * cast_layout is shown and cast is reported unavailable. When it stops, the layout is hidden,
     * a new autoplaying player is built, and availability is computed again.
     */
    override fun onItemClick(chromecastDeviceViewModel: ChromeCastDeviceViewModel) {
        val devices = chromeCastService ?: return
        devices.devices?.forEach {
            if (it.name == chromecastDeviceViewModel.name
                && it.address == chromecastDeviceViewModel.address
                && it.title == chromecastDeviceViewModel.title
            ) {
                chromeCastService?.startStream(it, {
                    valvoroTVPlayer?.stop()
                    hideViewsForChromecast()
                    chromeCastIsAvailableListener.onChromeCastIsAvailableListener(false)
                    chromeCastStreamListener.onStreamStart()

                }, {
                    showViewsAfterChromecast()
                    restartPlayer(true)

                    chromeCastStreamListener.onStreamStop()
                    chromeCastIsAvailableListener
                            .onChromeCastIsAvailableListener(
                                isStateCorrectForChromeCast()
                                        && ((chromeCastService?.isAvailableDevices) ?: false)
                            )
                })
            }
        }
    }

    /**
     * Makes cast_layout visible. A layout without that id is skipped through the safe call.
     */
    private fun hideViewsForChromecast() {
        playerContainer.findViewById<View>(R.id.cast_layout)?.visibility = View.VISIBLE
    }

    /**
     * Sets cast_layout to GONE, which undoes hideViewsForChromecast.
     */
    private fun showViewsAfterChromecast() {
        playerContainer.findViewById<View>(R.id.cast_layout)?.visibility = View.GONE
    }

    /**
     * Runs on the main dispatcher from the Wi-Fi receiver. A null sender returns at once. With
     * Wi-Fi enabled and connected, it takes a multicast lock, stops any old service and starts
     * discovery with the device address. With Wi-Fi enabled but not connected, it waits and calls
     * itself again until connected or cancelled. With Wi-Fi off, an active cast falls back to
     * local playback.
     */
    internal suspend fun startCastDiscovery(cafSender: CafSender?) {
        cafSender ?: return
        // Releases a lock that is still held before a new one may be created.
        if (multicastLock?.isHeld == true) {
            multicastLock?.release()
        }
        val wm =
            context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val cm =
            context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val wifi: NetworkInfo? = cm?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (wm != null && wm.isWifiEnabled) {
            if (wifi?.isConnected == true) {
                val d = getDeviceIpAddress(wm)
                multicastLock = wm.createMulticastLock(
                    ValvoroTVPlayerFragment::class.java.name
                )?.apply {
                    // Android filters multicast packets unless a MulticastLock is held, so the
                    // lock is acquired before discovery starts.
                    setReferenceCounted(true)
                    acquire()
                }
                // Only one service runs at a time: the old one is stopped before its replacement
                // starts.
                chromeCastService?.stop()
                val service = ChromeCastService(cafSender)
                service.startDiscovery(d)
                service.onDeviceListChanged {
                    // The callback reads the chromeCastService field, which holds the new service
                    // by the time the device list changes after this method has returned.
                    chromeCastIsAvailableListener
                        .onChromeCastIsAvailableListener(
                            isStateCorrectForChromeCast()
                                    && chromeCastService?.isAvailableDevices ?: false
                        )
                }
                chromeCastService = service
            } else {
                // Wi-Fi is on but not connected yet: try again after a pause
                delay(CAF_RESTART_TIMEOUT)
                startCastDiscovery(cafSender)
            }
        } else {
            // Only an active cast is stopped and replaced by a new autoplaying local player; the
            // listeners are notified in every Wi-Fi-off case.
            if (chromeCastService?.isStreaming == true) {
                showViewsAfterChromecast()
                restartPlayer(true)
                chromeCastService?.stop()
            }
            chromeCastStreamListener.onStreamStop()
            chromeCastIsAvailableListener.onChromeCastIsAvailableListener(false)
        }
    }

    /**
     * Each Wi-Fi state broadcast cancels the previous discovery coroutine, including one waiting
     * in its retry delay, before launching a new one. This keeps repeated broadcasts from stacking
     * retry loops.
     */
    private val wifiStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            cafScannerJob?.cancel()
            cafScannerJob = launch(Dispatchers.Main) {
                startCastDiscovery(cafSender)
            }
        }
    }
}
