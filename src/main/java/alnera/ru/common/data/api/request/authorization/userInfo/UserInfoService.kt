/*
 * Loads the profile of the user the X-Token belongs to.
 */
package alnera.ru.common.data.api.request.authorization.userInfo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface UserInfoService {

    @GET("user/info")
    suspend fun loadUserInfo(
        @HeaderMap headersMap: Map<String, String>,
    ): Response<UserInfoParser>
}
