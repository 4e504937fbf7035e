/*
 * The config endpoint of the api: the app's remote configuration (ConfigData) for the user's time
 * zone, read by the common ConfigRepositoryImpl.
 */
package alnera.ru.common.data.api.request.config

import alnera.ru.domain.models.config.ConfigData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface ConfigService {

    @GET("config")
    suspend fun loadConfig(
        @HeaderMap headersMap: Map<String, String>,
        @Query("tz") tz: Int,
    ): Response<ConfigData>
}
