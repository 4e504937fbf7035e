/*
 * Playlist requests of the TV app: the whole playlist, sent with the attestation payload form,
 * one channel, and the channels of the popular category.
 */
package alnera.ru.data.client

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import alnera.ru.domain.models.config.PopularChannelsData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistData

interface PlaylistApi {

    @POST("playlist")
    fun getPlaylist(
        @HeaderMap headers: Map<String, String>,
        @Query("tz") timeZone: Int,
        @Query("region") region: Int,
        @Body body: RequestBody,
    ): Single<PlaylistData>

    @GET("playlist/popular")
    fun getPopularChannels(
        @HeaderMap headers: Map<String, String>,
        @Query("category_id") categoryId: Int,
    ): Single<List<PopularChannelsData>>

    @GET("playlist/channel/{id}")
    fun getChannel(
        @HeaderMap headers: Map<String, String>,
        @Path("id") channelId: String,
        @Query("tz") timeZone: String,
        @Query("region") region: String?,
    ): Single<ChannelData>
}
