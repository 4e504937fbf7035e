package ru.valvoro.ctc_android_adsdk

import android.net.Uri
import android.view.ViewGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import ru.valvoro.ctc_android_adsdk.adSettings.AdSettings
import ru.valvoro.ctc_android_adsdk.network.NetworkManagerImpl
import ru.valvoro.ctc_android_adsdk.view.AdViewListener
import ru.valvoro.ctc_android_adsdk.view.VASTHolderView
import ru.valvoro.interfaces.adstate.NoBannerMeta
import ru.valvoro.models.VAST

/**
 * Loads one VAST document into a VASTHolderView inside the settings' inline view and plays it.
 * prepareAd throws when there is nothing to show, so the caller can go on without the ad.
 */
class AdViewer(
    private val adSettings: AdSettings,
    private val url: String?,
    private val listener: AdViewListener
) {
    private var holder: VASTHolderView? = null

    /** Requests the ad of a page; no banner while pageRequestUrl is not set. */
    constructor(
        adSettings: AdSettings,
        pageId: String,
        contentId: String?,
        params: Map<String, String>,
        adBreakTypesFilter: List<String>,
        listener: AdViewListener
    ) : this(adSettings, pageUrl(pageId, contentId, params, adBreakTypesFilter), listener)

    /**
     * Loads the document, unwraps its ads and adds the view; throws when the document cannot be
     * had or holds no playable ad.
     */
    suspend fun prepareAd() {
        if (url.isNullOrEmpty()) throw NoAdException("No ad address")
        val vast = VAST.createFromXml(NetworkManagerImpl.getData(url, adSettings.forceHttps).await())
        if (vast.ads.isEmpty() && vast.pods.isEmpty()) throw NoAdException("No ad in $url")
        val view = withContext(Dispatchers.Main) {
            val container = adSettings.inlineView.invoke()
            VASTHolderView(container.context).also {
                it.prepare(vast, adSettings)
                container.addView(it)
            }
        }
        holder = view
        if (view.getMeta() == NoBannerMeta) {
            cancel()
            throw NoAdException("No playable ad in $url")
        }
    }

    /** Plays every ad of the document, then removes the view and reports the end or the error. */
    suspend fun playAd() {
        val view = holder ?: throw NoAdException("Ad not prepared")
        try {
            view.play()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            listener.onAdError(view)
            throw e
        } finally {
            withContext(NonCancellable + Dispatchers.Main) { (view.parent as? ViewGroup)?.removeView(view) }
        }
        listener.onAdFinished(view)
    }

    /** Stops the playing ad and removes the view. */
    suspend fun cancel() {
        val view = holder ?: return
        holder = null
        withContext(Dispatchers.Main) {
            view.release()
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }

    class NoAdException(message: String) : Exception(message)

    companion object {
        /** The ad server's page request address, set by the host. */
        @JvmStatic
        var pageRequestUrl: String? = null

        private fun pageUrl(
            pageId: String,
            contentId: String?,
            params: Map<String, String>,
            adBreakTypes: List<String>
        ): String? = pageRequestUrl?.let { base ->
            Uri.parse(base).buildUpon().apply {
                appendQueryParameter("pageId", pageId)
                contentId?.let { appendQueryParameter("contentId", it) }
                params.forEach { (key, value) -> appendQueryParameter(key, value) }
                if (adBreakTypes.isNotEmpty()) appendQueryParameter("adBreakTypes", adBreakTypes.joinToString(","))
            }.build().toString()
        }
    }
}
