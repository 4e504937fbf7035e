/*
 * Playlist requests: the whole playlist, one channel and a demo channel, each sent with the
 * subscription form fields in the body.
 */
package alnera.ru.common.data.api.request.playlist

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaylistService {

    /**
     * Unlike the per-channel calls, this one takes a limit and no region.
     */
    @POST("playlist")
    suspend fun loadPlaylist(
        @HeaderMap headersMap: Map<String, String>,
        @Query("tz") tz: Int,
        @Query("limit") limit: Int,
        @Body body: RequestBody,
    ): Response<PlaylistParser>

    @POST("playlist/channel/{id}")
    suspend fun loadChannel(
        @HeaderMap headersMap: Map<String, String>,
        @Path("id") id: Long,
        @Query("tz") tz: Int,
        @Query("region") region: Int,
        @Body body: RequestBody,
    ): Response<ChannelsParser>

    @POST("playlist/demo/{id}")
    suspend fun loadDemoChannel(
        @HeaderMap headersMap: Map<String, String>,
        @Path("id") id: Long,
        @Query("tz") tz: Int,
        @Query("region") region: Int,
        @Body body: RequestBody,
    ): Response<DemoChannelParser>
}
