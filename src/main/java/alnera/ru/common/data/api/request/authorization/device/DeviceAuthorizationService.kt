/*
 * Device login: the backend answers with the profile of this device and the token for X-Token.
 */
package alnera.ru.common.data.api.request.authorization.device

import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DeviceAuthorizationService {

    @POST("auth/device")
    suspend fun deviceAuthorize(
        @HeaderMap headersMap: Map<String, String>,
    ): Response<DeviceAuthorizationParser>
}
