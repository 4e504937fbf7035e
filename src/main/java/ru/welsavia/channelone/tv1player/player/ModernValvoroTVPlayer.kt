/*
 * Runs each ad slot as one coroutine job on top of ValvoroTVPlayer's main-video flow. The pre-roll
 * and pause-roll entry points hand an ad list to playAdSlot, which pauses the main video, plays
 * each ad-server ad through an AdViewerMiddleware with creative tracking and host callbacks, then
 * reports the slot end and resumes. currentAd, adSlotJob and the inherited currentAdType describe
 * the running slot; cancelAdSlot clears them for stopAdIfNeed and releaseAdManagers.
 */
package ru.welsavia.channelone.tv1player.player

import android.view.ViewGroup
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.valvoro.ctc_android_adsdk.adSettings.ComplexSettings
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.welsavia.channelone.tv1player.ad.AdViewerMiddleware
import ru.welsavia.channelone.tv1player.api.model.AdObject
import ru.welsavia.channelone.tv1player.player.model.AdType
import ru.welsavia.channelone.tv1player.repos.PlayerDataSourceRepo
import ru.welsavia.channelone.tv1player.util.Loggi

/**
 * The live player with ads played through the ad SDK ("modern" ad engine): pre-roll before the
 * main video and pause-roll when playback resumes after a pause. The main video waits in ADVERT
 * while an ad slot plays and goes on when the slot ends, fails or is stopped.
 */
class ModernValvoroTVPlayer(
    liveStreamVideoPanel: VideoPanel,
    userAgent: String,
    private val playerContainer: ViewGroup,
    private val isTvPlayer: Boolean,
    playerView: PlayerView,
    completionCallbacks: CompletionCallbacks,
    bufferingPlayerListener: BufferingPlayerListener,
    adEventsListener: AdEventsListener,
    private val adClickListener: (String) -> Unit,
    isPictureOnPicture: Boolean
) : ValvoroTVPlayer(
    liveStreamVideoPanel,
    userAgent,
    playerView,
    completionCallbacks,
    bufferingPlayerListener,
    adEventsListener,
    isPictureOnPicture
) {

    /**
     * Read each time an ad's settings are built; null is passed on as is.
     */
    private var vastViewOverlayProducer: (() -> VastViewOverlay)? = null
    /**
     * Replaced wholesale by preparePreRolls; empty until then.
     */
    private var preRolls: List<AdObject> = emptyList()
    /**
     * The ad being prepared or played and the job running its slot; both null when no slot runs.
     */
    private var currentAd: AdViewerMiddleware? = null
    private var adSlotJob: Job? = null

    fun setVastViewOverlayProducer(producer: () -> VastViewOverlay) {
        vastViewOverlayProducer = producer
    }

    /**
     * A null list counts as empty; true means the list holds any ad object, of any engine, even if
     * none can be played here.
     */
    override fun preparePreRolls(preRollUrls: List<AdObject>?): Boolean {
        preRolls = preRollUrls.orEmpty()
        return preRolls.isNotEmpty()
    }

    override fun tryShowPreRollSlot() {
        super.tryShowPreRollSlot()
        playAdSlot(AdType.PRE_ROLL, preRolls)
    }

    override fun tryShowPauseRollSlot() {
        // The pause-roll list is fetched from the repository at each call, not stored.
        playAdSlot(AdType.PAUSE_ROLL, PlayerDataSourceRepo.getInstance().getPauseRollUrls())
    }

    /**
     * A running ad slot is cancelled and the main video goes on.
     */
    override fun stopAdIfNeed() {
        // Read before cancelAdSlot nulls adSlotJob; a finished slot has already resumed by itself,
        // so only an interrupted slot resumes here, once.
        val wasAdSlotActive = adSlotJob?.isActive == true
        cancelAdSlot()
        if (wasAdSlotActive) {
            currentAdType = null
            resumeMainVideo()
        }
    }

    override fun releaseAdManagers() {
        cancelAdSlot()
    }

    private fun cancelAdSlot() {
        // The ad is cancelled before its job and both are nulled, so a second call does nothing.
        currentAd?.cancel()
        currentAd = null
        adSlotJob?.cancel()
        adSlotJob = null
    }

    /**
     * Plays the ads of one slot one after another. Ads of other engines are skipped. A failed ad
     * is tracked and the next one is tried.
     */
    private fun playAdSlot(adType: AdType, ads: List<AdObject>) {
        // Keeps order: [Modern A, other, Modern B] plays A then B.
        val modernAds = ads.filterIsInstance<AdObject.Modern>()
        if (modernAds.isEmpty()) {
            Loggi.w(TAG, "No $adType ads for the ad server engine")
            // A pause-roll replaces the play click, so playback goes on without it.
            if (adType == AdType.PAUSE_ROLL) resumeMainVideo()
            return
        }
        // A slot already running is cut off without resuming, as this slot pauses the main video
        // anyway.
        cancelAdSlot()
        mVideoPlayer?.pause()
        mVideoPlayer?.setState(VideoPlayer.State.ADVERT)
        currentAdType = adType
        adSlotJob = launch {
            // One failed ad marks the slot: with three ads where only the second fails, the third
            // still plays and the slot ends with one error callback.
            var wasError = false
            for (ad in modernAds) {
                val middleware = AdViewerMiddleware(createAdSettings(adType), ad.adServerUrl)
                currentAd = middleware
                try {
                    trackCreativeRequest(adType)
                    measureAdLoadingTime { middleware.prepareAd() }
                    trackCreativeStart(adType)
                    trackFirstPlayOrAdIfNeed()
                    notifyAdStarted(adType, ad.adServerUrl)
                    middleware.playAd()
                    trackCreativeEnd(adType)
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Loggi.e("AD_SLOT_ERROR", e)
                    trackCreativeError(adType, e)
                    wasError = true
                }
            }
            currentAd = null
            trackAdSlotComplete(adType)
            notifyAdSlotEnd(adType, wasError)
            currentAdType = null
            resumeMainVideo()
        }
    }

    private fun createAdSettings(adType: AdType): ComplexSettings {
        // Built anew for each ad, so the current container and overlay producer are used; a click
        // is tracked before the host handler gets the URL.
        return ComplexSettings(
            inlineView = { playerContainer },
            activityContext = playerContainer.context,
            showUrlHandler = { url ->
                trackAdvertClick(adType)
                adClickListener(url)
            },
            isTvPlayer = isTvPlayer,
            vastViewOverlayProducer = vastViewOverlayProducer
        )
    }

    private fun notifyAdStarted(adType: AdType, adId: String) {
        // Every ad type other than pre-roll and pause-roll goes to the mid-roll callbacks.
        when (adType) {
            AdType.PRE_ROLL -> completionCallbacksListener.onPreRollStarted(adId)
            AdType.PAUSE_ROLL -> completionCallbacksListener.onPauseRollStarted(adId)
            else -> completionCallbacksListener.onMidRollStarted(adId)
        }
    }

    private fun notifyAdSlotEnd(adType: AdType, wasError: Boolean) {
        when (adType) {
            AdType.PRE_ROLL ->
                if (wasError) completionCallbacksListener.onPreRollError()
                else completionCallbacksListener.onPreRollCompleted()
            AdType.PAUSE_ROLL ->
                if (wasError) completionCallbacksListener.onPauseRollError()
                else completionCallbacksListener.onPauseRollCompleted()
            else ->
                if (wasError) completionCallbacksListener.onMidRollError()
                else completionCallbacksListener.onMidRollCompleted()
        }
    }

    /**
     * Leaves ADVERT and plays the main video again.
     */
    private fun resumeMainVideo() {
        if (isPlayerReleased) return
        // Only the ADVERT state set by playAdSlot is replaced; any other state reaches
        // playMainVideo unchanged.
        if (mVideoPlayer?.getCurrentState() == VideoPlayer.State.ADVERT) {
            mVideoPlayer?.setState(VideoPlayer.State.PAUSED)
        }
        playMainVideo()
    }

    companion object {
        private const val TAG = "ModernValvoroTVPlayer"
    }
}
