// Stand-in for the ads module library (tv.alnera.adsmodule): its debug log, the same as
// android.util.Log's d and e.
package tv.alnera.adsmodule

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
