package ru.welsavia.channelone.tv1player.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit with default timeouts, for requests made before the configuration is known. Callbacks
 * of enqueued calls run on the main thread, as on Android, also where Retrofit does not detect it.
 */
object RetrofitSimpleClient {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    @JvmStatic
    fun getClient(): Retrofit = retrofit
}
