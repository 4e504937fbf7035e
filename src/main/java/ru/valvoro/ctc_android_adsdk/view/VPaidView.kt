/*
 * Runs a VPAID ad inside a web view and completes a suspended play call when the ad ends. prepare
 * stores the model and settings, and play builds the web view and loads a page that subscribes to
 * the ad's events and calls initAd. It then waits on finished. Each event comes back through
 * Bridge.onEvent, which fires impression, click and tracking URLs through hit and informs the
 * listeners. A stop, skip or error event, or release, completes finished and lets play return.
 */
package ru.valvoro.ctc_android_adsdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import ru.valvoro.core.MulticastDelegate
import ru.valvoro.ctc_android_adsdk.adSettings.AdSettings
import ru.valvoro.ctc_android_adsdk.network.NetworkManagerImpl
import ru.valvoro.interfaces.AdView
import ru.valvoro.models.TrackingEvent
import ru.valvoro.models.VPaidModel
import ru.valvoro.models.VideoClick

/**
 * Runs a VPAID script in a web view: loads it, calls initAd and startAd, and maps the ad's events
 * to the VAST trackers. play returns when the ad stops, is skipped or fails.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class VPaidView(context: Context) : FrameLayout(context), AdView {
    /**
     * Listeners that get the click, skip and error events raised from Bridge.onEvent.
     */
    private val multicast = MulticastDelegate<AdViewListener>()
    /**
     * Kept so that release can destroy the web view that play made.
     */
    private var webView: WebView? = null
    /**
     * Completed by the first AdStopped, AdSkipped or AdError event, or by release. Later calls to
     * complete have no effect.
     */
    private val finished = CompletableDeferred<Unit>()
    private var model: VPaidModel? = null
    /**
     * Copied from the settings in prepare and passed to every tracker call in hit.
     */
    private var forceHttps = false

    override fun getMulticast(): MulticastDelegate<AdViewListener> = multicast

    /**
     * The cast throws for anything that is not a VPaidModel, null included. This must run before
     * play, or play returns at once.
     */
    override fun prepare(o: kotlin.Any?, adSettings: AdSettings) {
        model = o as VPaidModel
        forceHttps = adSettings.forceHttps
    }

    override suspend fun play() {
        val model = model ?: return
        // Made here, on the main thread, since this view itself may be made on another one.
        val webView = WebView(context).also { this.webView = it }
        webView.settings.javaScriptEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        // The name must match the VPaidBridge calls written into the page by page().
        webView.addJavascriptInterface(Bridge(), "VPaidBridge")
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The script URL is the base URL, so the page runs with that URL as its origin.
        webView.loadDataWithBaseURL(model.videoUrl, page(model), "text/html", "UTF-8", null)
        // Suspends until a stop, skip or error event arrives, or until release is called.
        finished.await()
    }

    override fun release() {
        webView?.destroy()
        finished.complete(Unit)
    }

    private fun page(model: VPaidModel): String {
        // Every key, including those mapped to null, becomes a quoted name such as 'AdStopped'.
        // Only events listed in TRACKED reach onEvent from the ad.
        val events = TRACKED.keys.joinToString(",") { "'$it'" }
        // Once the script loads, run() subscribes to the events first and calls initAd after that.
        // startAd runs on AdLoaded. adParameters becomes a JavaScript string literal through
        // JSONObject.quote, or '' when it is null. A script that fails to load reports AdError.
        return """<html><body style="margin:0;background:#000">
            |<div id="slot" style="position:absolute;width:100%;height:100%"></div>
            |<video id="video" style="width:100%;height:100%"></video>
            |<script>function run(){var ad=getVPAIDAd();
            |[$events].forEach(function(n){ad.subscribe(function(){VPaidBridge.onEvent(n)},n)});
            |ad.subscribe(function(){ad.startAd()},'AdLoaded');
            |ad.initAd(${model.params.width},${model.params.height},'${model.params.viewMode.value}',${model.params.bitrate},
            |{AdParameters:${JSONObject.quote(model.params.adParameters ?: "")}},
            |{slot:document.getElementById('slot'),videoSlot:document.getElementById('video'),videoSlotCanAutoPlay:true});}</script>
            |<script src="${TextUtils.htmlEncode(model.videoUrl)}" onload="run()" onerror="VPaidBridge.onEvent('AdError')"></script>
            |</body></html>""".trimMargin()
    }

    private fun hit(urls: List<String>) {
        // Starts one IO coroutine for each URL. touch drops any IO or URL-parsing failure, so one
        // bad tracker does not stop the others.
        urls.forEach { GlobalScope.launch(Dispatchers.IO) { NetworkManagerImpl.touch(Uri.parse(it), forceHttps) } }
    }

    private inner class Bridge {
        @JavascriptInterface
        fun onEvent(name: String) {
            val model = model ?: return
            when (name) {
                "AdImpression" -> hit(model.impression)
                "AdClickThru" -> {
                    // The click trackers are the ClickTracking and CustomClick entries that have a
                    // URL. The ClickThrough address is not fired.
                    hit(model.videoClicks.filter { it.type != VideoClick.ClickType.through }.mapNotNull { it.clickUrl?.toString() })
                    multicast { it.onClick(this@VPaidView) }
                }
                "AdSkipped" -> multicast { it.onSkip(this@VPaidView) }
                "AdError" -> multicast { it.onError(this@VPaidView) }
            }
            // For example, AdVideoMidpoint fires every midpoint tracker of the model. Events
            // mapped to null fire none here. AdSkipped both informs the listeners and fires the
            // skip trackers.
            TRACKED[name]?.let { type ->
                hit(model.trackingEvents.filter { it.type == type }.map { it.trackUrl })
            }
            // These three events end play. Other events, AdUserClose among them, leave it waiting.
            if (name == "AdStopped" || name == "AdSkipped" || name == "AdError") finished.complete(Unit)
        }
    }

    private companion object {
        /** VPAID events and the VAST tracking events they fire; null fires none. */
        val TRACKED: Map<String, TrackingEvent.EventType?> = mapOf(
            "AdImpression" to null,
            "AdClickThru" to null,
            "AdStopped" to null,
            "AdError" to null,
            "AdVideoStart" to TrackingEvent.EventType.start,
            "AdVideoFirstQuartile" to TrackingEvent.EventType.firstQuartile,
            "AdVideoMidpoint" to TrackingEvent.EventType.midpoint,
            "AdVideoThirdQuartile" to TrackingEvent.EventType.thirdQuartile,
            "AdVideoComplete" to TrackingEvent.EventType.complete,
            "AdPaused" to TrackingEvent.EventType.pause,
            "AdPlaying" to TrackingEvent.EventType.resume,
            "AdSkipped" to TrackingEvent.EventType.skip,
            "AdUserClose" to TrackingEvent.EventType.close
        )
    }
}
