package ru.welsavia.admodule

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.valvoro.ctc_android_adsdk.network.NetworkManagerImpl
import ru.valvoro.models.Ad as VastAd
import ru.valvoro.models.AdMediaFileType
import ru.valvoro.models.Creative
import ru.valvoro.models.Extension
import ru.valvoro.models.VAST
import ru.valvoro.models.VideoClick

/**
 * Loads the ads added to it one at a time, in order: start loads the first, loadNextAd each next
 * one. Each load fetches the VAST address, follows wrappers and reports a VideoAdInfo, NoBanner or
 * an error to the listener. The constructor takes the player's arguments; the requests go to the
 * added addresses as they are.
 */
class AdManager(
    context: Context,
    isTestMode: Boolean,
    token: String?,
    playerId: String?
) {
    private val scope = MainScope()
    private val ads = mutableListOf<Ad>()
    private var index = -1
    private var listener: AdManagerListener? = null
    private var onRequest: Runnable? = null
    private var loading: Job? = null
    private var wasStarted = false

    fun addNewEmptyAd(placementType: Int, url: String): Ad = Ad(placementType, url, this).also { ads += it }

    fun isWasStarted(): Boolean = wasStarted

    /** onRequest runs before each ad is requested. */
    fun start(listener: AdManagerListener, onRequest: Runnable) {
        wasStarted = true
        this.listener = listener
        this.onRequest = onRequest
        index = -1
        loadNextAd()
    }

    /** Does nothing after the last ad. */
    fun loadNextAd() {
        val ad = ads.getOrNull(++index) ?: return
        onRequest?.run()
        loading = scope.launch {
            try {
                ad.info = load(ad.url)
                listener?.onAdLoaded(ad)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener?.onAdError(ad, e)
            }
        }
    }

    /** Cancels a running load; no listener is called afterwards. */
    fun stop() {
        loading?.cancel()
        listener = null
    }

    private suspend fun load(url: String): Any {
        var ad: VastAd? = VAST.createFromXml(NetworkManagerImpl.getData(url, false).await()).firstAd()
        var depth = 0
        while (ad is VastAd.Wrapper) {
            if (++depth > MAX_WRAPPERS) throw IllegalStateException("Vast loading recursion")
            val unwrapped = VAST.createFromXml(NetworkManagerImpl.getData(ad.referenceUri, false).await()).firstAd()
            unwrapped?.plusAssign(ad)
            ad = unwrapped
        }
        if (ad == null) return NoBanner
        val linear = ad.creatives.filterIsInstance<Creative.Linear>().firstOrNull { it.hasVideo } ?: return NoBanner
        val file = linear.mediaFiles.filter { it.fileType == AdMediaFileType.VIDEO }.maxByOrNull { it.bitrate }!!
        return VideoAdInfo(
            id = ad.ID ?: "",
            videoUrl = file.url,
            videoDuration = linear.duration,
            clickThroughUrl = linear.videoClicks
                .firstOrNull { it.type == VideoClick.ClickType.through }?.clickUrl?.toString(),
            adClose = if (ad.extensions.filterIsInstance<Extension.CloseAct>().firstOrNull()?.value == true)
                AdCloseEnum.YES else AdCloseEnum.NO,
            skipTime = ad.extensions.filterIsInstance<Extension.SkipTime>().firstOrNull()?.value,
            impressions = ad.impression.toList(),
            trackingEvents = linear.trackingEvents.toList(),
            errors = ad.errors.toList()
        )
    }

    private fun VAST.firstAd(): VastAd? = pods.firstOrNull()?.second ?: ads.firstOrNull()

    private companion object {
        /** As in VASTHolderView: at most five documents are followed. */
        const val MAX_WRAPPERS = 4
    }
}
