package ru.valvoro.ctc_android_adsdk.network

import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request

/** Loads ad documents and calls tracking URLs. */
object NetworkManagerImpl {
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /** The body of a GET on the IO dispatcher; fails with IOException on a non-2xx answer. */
    fun getData(url: String, forceHttps: Boolean): Deferred<String> = GlobalScope.async(Dispatchers.IO) {
        client.newCall(Request.Builder().url(secure(url, forceHttps)).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
            it.body?.string() ?: ""
        }
    }

    /** Calls a tracking URL and drops the answer; a failed call is only ignored. */
    fun touch(uri: Uri, forceHttps: Boolean) {
        try {
            client.newCall(Request.Builder().url(secure(uri.toString(), forceHttps)).build())
                .execute().close()
        } catch (e: IOException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    private fun secure(url: String, forceHttps: Boolean): String =
        if (forceHttps && url.startsWith("http://", ignoreCase = true)) "https://" + url.substring(7) else url.trim()
}
