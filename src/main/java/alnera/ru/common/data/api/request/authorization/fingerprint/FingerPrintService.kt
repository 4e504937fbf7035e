/*
 * Registers the device fingerprint, a JSON body, with the metrics token of an earlier call.
 */
package alnera.ru.common.data.api.request.authorization.fingerprint

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface FingerPrintService {

    @POST("fingerprint")
    suspend fun sendFingerprint(
        @HeaderMap headersMap: Map<String, String>,
        @Body body: RequestBody,
    ): Response<FingerPrintParser>
}
