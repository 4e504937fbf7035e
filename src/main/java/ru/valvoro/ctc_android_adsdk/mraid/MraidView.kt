/*
 * Runs in three steps: prepare stores the creative as a deferred string along with the settings,
 * and play awaits that string, builds a WebView and suspends until closed completes. release, or
 * the creative's own close call, completes it. The creative reaches Kotlin only through the Bridge
 * object registered as MraidBridge, which the injected script's open and close functions call.
 * closed is one-shot, so after any close or release a later play returns right after loading the
 * page.
 */
package ru.valvoro.ctc_android_adsdk.mraid

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import ru.valvoro.core.MulticastDelegate
import ru.valvoro.ctc_android_adsdk.adSettings.AdSettings
import ru.valvoro.ctc_android_adsdk.adSettings.MraidSettings
import ru.valvoro.ctc_android_adsdk.view.AdViewListener
import ru.valvoro.interfaces.AdView

/**
 * Shows an MRAID creative in a web view with a small mraid object (state, ready event, open,
 * close). play returns when the creative calls mraid.close() or the view is released.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class MraidView(context: Context) : FrameLayout(context), AdView {
    private val multicast = MulticastDelegate<AdViewListener>()
    private var webView: WebView? = null
    private val closed = CompletableDeferred<Unit>()
    private var html: Deferred<String>? = null
    private var settings: MraidSettings? = null

    override fun getMulticast(): MulticastDelegate<AdViewListener> = multicast

    /** o is the creative's HTML, or a promise of it. */
    override fun prepare(o: Any?, adSettings: AdSettings) {
        @Suppress("UNCHECKED_CAST")
        html = if (o is Deferred<*>) o as Deferred<String> else CompletableDeferred(o.toString())
        // Settings that are not MraidSettings leave this null, and open then uses the view's own
        // context.
        settings = adSettings as? MraidSettings
    }

    /** A creative that cannot be loaded is reported as an ad error. */
    override suspend fun play() {
        val page = try {
            // Without an earlier prepare, html is null and play returns at once.
            html?.await() ?: return
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so a cancelled wait is not reported as an
            // ad error.
            currentCoroutineContext().ensureActive()
            multicast { it.onAdError(this) }
            return
        }
        // Made here, on the main thread, since this view itself may be made on another one.
        val webView = WebView(context).also { this.webView = it }
        webView.settings.javaScriptEnabled = true
        // The name must match the MraidBridge calls inside MRAID_SCRIPT.
        webView.addJavascriptInterface(Bridge(), "MraidBridge")
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The script comes before the creative's markup, so window.mraid exists before the
        // creative's own scripts run.
        webView.loadDataWithBaseURL(null, MRAID_SCRIPT + page, "text/html", "UTF-8", null)
        closed.await()
    }

    override fun release() {
        webView?.destroy()
        closed.complete(Unit)
    }

    private inner class Bridge {
        /**
         * JavaScript calls this on a WebView thread rather than the main thread; completing a
         * CompletableDeferred works from any thread, and repeated calls do nothing.
         */
        @JavascriptInterface
        fun close() {
            closed.complete(Unit)
        }

        @JavascriptInterface
        fun open(url: String) {
            multicast { it.onClick(this@MraidView) }
            val opener = settings?.activityContext ?: context
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A context that is not an activity needs a new task to start one.
            if (opener !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Nothing is started when no app handles the URL.
            if (intent.resolveActivity(opener.packageManager) != null) opener.startActivity(intent)
        }
    }

    private companion object {
        const val MRAID_SCRIPT = "<script>window.mraid={" +
            "getVersion:function(){return '2.0'}," +
            "getState:function(){return 'default'}," +
            "getPlacementType:function(){return 'interstitial'}," +
            "isViewable:function(){return true}," +
            "addEventListener:function(e,f){if(e=='ready')setTimeout(f,0)}," +
            "removeEventListener:function(){}," +
            "useCustomClose:function(){}," +
            "expand:function(){}," +
            "open:function(u){MraidBridge.open(u)}," +
            "close:function(){MraidBridge.close()}};</script>"
    }
}
