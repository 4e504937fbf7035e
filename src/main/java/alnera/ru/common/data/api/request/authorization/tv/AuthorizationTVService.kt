/*
 * Sends the pin code shown on the TV; a non-successful answer carries a JSON body with a message.
 */
package alnera.ru.common.data.api.request.authorization.tv

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AuthorizationTVService {

    @POST("auth/tv")
    suspend fun sendCode(
        @HeaderMap headersMap: Map<String, String>,
        @Body body: RequestBody,
    ): Response<ResponseBody>
}
