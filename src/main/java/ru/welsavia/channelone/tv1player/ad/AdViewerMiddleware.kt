/*
 * Wraps an ad SDK AdViewer so callers can suspend until an ad is prepared and until it finishes.
 * Both constructors pass the caller's settings through wrapComplexSettings. Its listener copies
 * resolve or fail two Promise fields and sum the linear creative durations, then forward each
 * callback to the original listeners. prepareAd and playAd launch the SDK call on the main
 * dispatcher and await the matching promise. cancel fails both promises and then cancels the SDK
 * viewer in this object's own scope.
 */
package ru.welsavia.channelone.tv1player.ad

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.Promise
import ru.valvoro.ctc_android_adsdk.AdViewer
import ru.valvoro.ctc_android_adsdk.adSettings.ComplexSettings
import ru.valvoro.ctc_android_adsdk.adSettings.VastProcessingListener
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlayTrackingListener
import ru.valvoro.ctc_android_adsdk.view.AdViewListener
import ru.valvoro.interfaces.AdView
import ru.valvoro.models.Ad
import ru.valvoro.models.Creative

class AdViewerMiddleware : CoroutineScope {

    /**
     * A SupervisorJob keeps a failing child, such as the coroutine launched by cancel, from
     * cancelling the scope's other children.
     */
    val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // Total duration of the linear creatives, in milliseconds
    var duration: Double = 0.0

    /**
     * Resolved by endProcessingAd and failed by an unwrap error or by cancel; prepareAd waits on
     * it.
     */
    val adPreparing = Promise<Unit>()
    /**
     * Resolved by endPlayingAd, onSkip or onClose and failed by an unwrap error or by cancel;
     * playAd waits on it.
     */
    val adEnd = Promise<Unit>()
    val adView: AdViewer

    /**
     * Page-based form: the settings and listener are wrapped before being handed to AdViewer
     * together with the page, content, params and break-type filter.
     */
    constructor(
        adSettings: ComplexSettings,
        pageId: String,
        contentId: String?,
        params: Map<String, String>,
        adBreakTypesFilter: List<String> = emptyList(),
        listener: AdViewListener? = null
    ) {
        adView = AdViewer(
            adSettings = wrapComplexSettings(adSettings),
            pageId,
            contentId,
            params,
            adBreakTypesFilter,
            wrapAdViewListener(listener),
        )
    }

    /**
     * URL-based form, with the same wrapping of settings and listener.
     */
    constructor(
        adSettings: ComplexSettings,
        url: String = "",
        listener: AdViewListener? = null
    ) {
        adView = AdViewer(
            adSettings = wrapComplexSettings(adSettings),
            url,
            wrapAdViewListener(listener),
        )
    }

    /**
     * Only forwards the two callbacks. When listener is null, AdViewer still gets a non-null
     * object whose methods do nothing.
     */
    fun wrapAdViewListener(listener: AdViewListener?): AdViewListener {
        return object : AdViewListener {
            override fun onAdFinished(adView: AdView) {
                listener?.onAdFinished(adView)
            }

            override fun onAdError(adView: AdView) {
                listener?.onAdError(adView)
            }
        }
    }

    // Copies the settings, resolving the preparing/ending promises before forwarding callbacks to the original listeners
    fun wrapComplexSettings(oldAdSettings: ComplexSettings): ComplexSettings {
        return ComplexSettings(
            inlineView = oldAdSettings.inlineView,
            activityContext = oldAdSettings.activityContext,
            showUrlHandler = oldAdSettings.showUrlHandler,
            vastProcessingListener = object : VastProcessingListener {
                override fun gotWrapperAd(ad: Ad.Wrapper, vastSessionId: String) {
                    oldAdSettings.vastProcessingListener?.gotWrapperAd(ad, vastSessionId)
                }

                // Both promises fail, so a caller suspended in either prepareAd or playAd gets
                // this error thrown.
                override fun gotErrorWhileUnwrap(ad: Ad.Wrapper, error: Throwable, vastSessionId: String) {
                    adPreparing.emmitThrow(error)
                    adEnd.emmitThrow(error)
                    oldAdSettings.vastProcessingListener?.gotErrorWhileUnwrap(ad, error, vastSessionId)
                }

                override fun gotNoBannerWhileUnwrap(ad: Ad.Wrapper, vastSessionId: String) {
                    oldAdSettings.vastProcessingListener?.gotNoBannerWhileUnwrap(ad, vastSessionId)
                }

                override fun endProcessingAd(ad: Ad.InLine, vastSessionId: String) {
                    adPreparing.emmit(Unit)
                    // Reset before summing so a later processed ad does not add to the previous
                    // total. For example, linear creatives with durations 15 and 30 give 15000 +
                    // 30000 = 45000.0, and non-linear creatives add nothing.
                    duration = 0.0
                    ad.creatives.forEach {
                        if (it is Creative.Linear) {
                            duration += it.duration * 1000
                        }
                    }
                    oldAdSettings.vastProcessingListener?.endProcessingAd(ad, vastSessionId)
                }

                override fun startPlayingAd(ad: Ad.InLine, vastSessionId: String) {
                    oldAdSettings.vastProcessingListener?.startPlayingAd(ad, vastSessionId)
                }

                override fun endPlayingAd(ad: Ad.InLine, vastSessionId: String) {
                    adEnd.emmit(Unit)
                    oldAdSettings.vastProcessingListener?.endPlayingAd(ad, vastSessionId)
                }
            },
            vastTrackingListener = object : VastViewOverlayTrackingListener {
                // Skip and close end the wait the same way endPlayingAd does, so playAd returns on
                // whichever of the three comes first.
                override fun onSkip() {
                    adEnd.emmit(Unit)
                    oldAdSettings.vastTrackingListener?.onSkip()
                }

                override fun onClose() {
                    adEnd.emmit(Unit)
                    oldAdSettings.vastTrackingListener?.onClose()
                }

                override fun goTo() {
                    oldAdSettings.vastTrackingListener?.goTo()
                }

                override fun onPlay() {
                    oldAdSettings.vastTrackingListener?.onPlay()
                }

                override fun onTimeUpdate(time: Int) {
                    oldAdSettings.vastTrackingListener?.onTimeUpdate(time)
                }

                override fun onBuffering(isBuffering: Boolean) {
                    oldAdSettings.vastTrackingListener?.onBuffering(isBuffering)
                }
            },
            isTvPlayer = oldAdSettings.isTvPlayer,
            vastViewOverlayProducer = oldAdSettings.vastViewOverlayProducer,
        )
    }

    /**
     * coroutineScope returns only after both the launched adView.prepareAd() call and the
     * adPreparing wait have finished. An exception from either one propagates to the caller.
     */
    suspend fun prepareAd() {
        coroutineScope {
            launch(Dispatchers.Main) {
                adView.prepareAd()
            }
            adPreparing.await()
        }
    }

    suspend fun playAd() {
        coroutineScope {
            launch(Dispatchers.Main) {
                adView.playAd()
            }
        }
        // This wait runs after the scope has closed, so playAd first waits for adView.playAd() to
        // return and only then for the end, skip, close, error or cancel signal.
        adEnd.await()
    }

    /**
     * The promises are failed before the SDK cancel is launched, so suspended callers get
     * CancellationException at once. Exceptions from adView.cancel() are logged and not thrown.
     */
    fun cancel() {
        adEnd.emmitThrow(CancellationException())
        adPreparing.emmitThrow(CancellationException())
        launch(Dispatchers.Main) {
            try {
                adView.cancel()
            } catch (e: Exception) {
                Loggi.e("ADVIEW_CANCEL_ERROR", e)
            }
        }
    }
}
