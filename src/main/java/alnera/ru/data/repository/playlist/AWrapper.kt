/*
 * Builds a form body with a single "payload" field and passes it to the callback with a flag. When
 * disabled, aRepo is never called: the field is empty and the flag is true. Otherwise the payload
 * text and flag come from aRepo.gp's callback.
 */
package alnera.ru.data.repository.playlist

import android.app.Application
import okhttp3.FormBody
import tv.alnera.authlime.A

class AWrapper(application: Application, headers: Map<String, String>, private val enabled: Boolean, mainDomain: String) {
    private val aRepo = A.ga(application, headers, mainDomain)

    fun gp(submitPayloadCallBack: (Boolean, FormBody) -> Unit) {
        val form = FormBody.Builder()
        if (!enabled) {
            form.add(PAYLOAD, "")
            submitPayloadCallBack(true, form.build())
        } else {
            aRepo.gp { payload, error ->
                form.add(PAYLOAD, payload.toString())
                submitPayloadCallBack(error, form.build())
            }
        }

    }

    companion object {
        const val PAYLOAD = "payload"
    }
}
