// Stand-in for the sign-in/attestation library (tv.alnera.authlime), which no registry serves: it
// produces no attestation payload and answers as a disabled attestation does (empty payload, true).
package tv.alnera.authlime

import android.app.Application

class A private constructor() {

    /** Hands the payload text and the flag to the callback, at once. */
    fun gp(callback: (String?, Boolean) -> Unit) {
        callback("", true)
    }

    companion object {
        @JvmStatic
        fun ga(application: Application, headers: Map<String, String>, mainDomain: String): A = A()
    }
}
