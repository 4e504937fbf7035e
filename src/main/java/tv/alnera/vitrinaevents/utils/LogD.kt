package tv.alnera.vitrinaevents.utils

import android.util.Log

/**
 * Debug log of the analytics senders. Turning isEnabled off silences both levels.
 */
object LogD {

    @JvmStatic
    var isEnabled = true

    @JvmStatic
    fun d(tag: String, message: String) {
        if (isEnabled) Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        if (isEnabled) Log.e(tag, message)
    }
}
