package tv.alnera.lime_vast.okhttp

import android.content.Context
import android.webkit.WebSettings

/**
 * User agent for ad requests: the device's web view agent, or the system HTTP agent where no web
 * view is available.
 */
class UserAgent {
    fun getUserAgent(context: Context): String {
        return try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            System.getProperty("http.agent") ?: ""
        }
    }
}
