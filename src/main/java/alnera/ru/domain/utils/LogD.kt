/*
 * Debug logging of the app: the same as android.util.Log's d and e.
 */
package alnera.ru.domain.utils

import android.util.Log

object LogD {

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
