/*
 * Retrofit declaration of the remote config request: a GET to the given full URL, whose JSON-RPC
 * answer wraps a Config.
 */
package ru.welsavia.channelone.tv1player.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import ru.welsavia.channelone.tv1player.api.entries.Config
import ru.welsavia.channelone.tv1player.api.model.JsonRpcResult

interface PlayerConfigApi {
    @GET
    fun getRemoteConfig(@Url url: String): Call<JsonRpcResult<Config>>
}
