/*
 * Loads a channel's programme guide, grouped by day, in the user's language.
 */
package alnera.ru.common.data.api.request.epg

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface EpgService {

    @GET("epg/{channelId}")
    suspend fun loadEpg(
        @HeaderMap headersMap: Map<String, String>,
        @Path("channelId") channelId: Long,
        @Query("tz") tz: Int,
        @Query("region") region: Int,
        @Query("lang") language: String,
    ): Response<EpgResponseParser>
}
