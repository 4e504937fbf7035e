/*
 * Small helpers of the app: dp/px conversion and checks for a TV device, a browser and WebView.
 */
package alnera.ru.ctv.Others

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import kotlin.math.roundToInt

object Utils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun pxFromDp(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun isRunOnTV(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    /**
     * True when some app can open an http link.
     */
    @JvmStatic
    fun checkBrowser(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        return intent.resolveActivity(context.packageManager) != null
    }

    @JvmStatic
    fun isWebViewAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
}
