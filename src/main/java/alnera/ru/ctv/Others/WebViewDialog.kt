/*
 * Opens a link inside the app, in a full-screen dialog holding a WebView, for devices without a
 * browser. The title, when not empty, is shown as the dialog's title.
 */
package alnera.ru.ctv.Others

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewDialog {

    fun show(context: Context, url: String, title: String) {
        val webView = WebView(context).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(url)
        }
        Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen).apply {
            if (title.isNotEmpty()) setTitle(title)
            setContentView(
                webView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            setOnDismissListener { webView.destroy() }
            show()
        }
    }
}
