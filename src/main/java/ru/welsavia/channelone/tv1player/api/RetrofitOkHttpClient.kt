package ru.welsavia.channelone.tv1player.api

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the player APIs, with the configured timeouts (ms). Every call gives its full URL,
 * so the base URL is only a placeholder.
 */
object RetrofitOkHttpClient {

    private const val PLACEHOLDER_BASE_URL = "http://localhost/"

    @JvmStatic
    fun getClient(context: Context?, connectTimeoutMs: Long, readTimeoutMs: Long): Retrofit {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(PLACEHOLDER_BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
