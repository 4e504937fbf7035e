package tv.alnera.vitrinaevents.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import java.util.UUID

private const val PREFS_NAME = "vitrina_events"
private const val KEY_UID = "uid"

/**
 * Id of this installation for the analytics senders: made once at random and kept in private
 * preferences, so it stays the same until the app data is cleared.
 */
@Synchronized
fun getUid(context: Context): String {
    val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    prefs.getString(KEY_UID, null)?.let { return it }
    val uid = UUID.randomUUID().toString()
    prefs.edit().putString(KEY_UID, uid).apply()
    return uid
}

/**
 * "tv" when the device runs in television mode, "tablet" for a smallest width of 600dp or more,
 * otherwise "mobile".
 */
fun getDeviceType(context: Context): String {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return when {
        uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
        context.resources.configuration.smallestScreenWidthDp >= 600 -> "tablet"
        else -> "mobile"
    }
}

/**
 * Product name reported by the real-user monitoring.
 */
fun getProduct(tvMode: Boolean): String = if (tvMode) "android_tv" else "android"
