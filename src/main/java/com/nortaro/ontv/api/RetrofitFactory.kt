package com.nortaro.ontv.api

import android.content.Context.MODE_PRIVATE
import android.os.Handler
import android.os.Looper
import com.nortaro.ontv.MyApp
import com.nortaro.ontv.R
import com.nortaro.ontv.SettingsActivity
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Api. The server address is the "api_url" setting, falling back to the
 * nortaro_api_url resource; the Api is rebuilt when the address changes. Callbacks run on the
 * main thread, as the screens touch their views from them.
 */
object RetrofitFactory {

    const val API_URL_KEY = "api_url"

    private var baseUrl: String? = null
    private var instance: Api? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): Api {
        val context = MyApp.getAppContext()
        val url = context.getSharedPreferences(SettingsActivity.APP_PREFERENCES, MODE_PRIVATE)
            .getString(API_URL_KEY, null) ?: context.getString(R.string.nortaro_api_url)
        val current = instance
        if (current != null && url == baseUrl) {
            return current
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(MainInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
            .also {
                baseUrl = url
                instance = it
            }
    }
}
