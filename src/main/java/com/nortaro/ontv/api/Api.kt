package com.nortaro.ontv.api

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Account calls and the channel list. Each account call answers a JSON object: the user on
 * success, or an "error" key holding either a message or an object of field name to messages.
 */
interface Api {

    @FormUrlEncoded
    @POST("auth/login")
    fun auth(
        @Field("email") email: String?,
        @Field("password") password: String?
    ): Call<JsonElement>

    @FormUrlEncoded
    @POST("auth/register")
    fun registration(
        @Field("email") email: String?,
        @Field("name") name: String?,
        @Field("surname") surname: String?,
        @Field("patronymic") patronymic: String?,
        @Field("password") password: String?
    ): Call<JsonElement>

    @FormUrlEncoded
    @POST("auth/recover")
    fun recover(
        @Field("email") email: String?
    ): Call<JsonElement>

    @FormUrlEncoded
    @POST("profile/update")
    fun update(
        @Field("token") token: String?,
        @Field("name") name: String?,
        @Field("surname") surname: String?,
        @Field("patronymic") patronymic: String?
    ): Call<JsonElement>

    /**
     * The channels: {"channels": [{name, private, dvr, link, streams: [{name, url, type}],
     * programs: [{name, start, end}]}]}, times in milliseconds.
     */
    @GET("channels")
    fun channels(): Call<JsonElement>
}
