/*
 * The app's handle on casting to a TV (one per process, from getInstance). Casting is not
 * available in this build: no session ever becomes ready, and forceStop ends whatever the caller
 * thinks is running by reporting onCastStop.
 */
package alnera.ru.ctv.Cast

import android.content.Context

class Cast private constructor(context: Context) {

    private var castInterface: CastInterface? = null

    fun setCastInterface(castInterface: CastInterface) {
        this.castInterface = castInterface
    }

    fun forceStop() {
        castInterface?.onCastStop()
    }

    companion object {
        @Volatile
        private var instance: Cast? = null

        @JvmStatic
        fun getInstance(context: Context): Cast =
            instance ?: synchronized(this) {
                instance ?: Cast(context.applicationContext).also { instance = it }
            }
    }
}
