/*
 * Sends tracking hits through one OkHttpClient, created lazily on first use and shared by every
 * call.
 */
package ru.welsavia.channelone.tv1player.tracker.internal

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import ru.welsavia.channelone.tv1player.tracker.internal.model.ValvoroTrackingHolder
import ru.welsavia.channelone.tv1player.util.Loggi

/**
 * Sends each tracking URL as one asynchronous GET; the answer body is not read.
 */
internal object ValvoroTrackingNetworkClient {

    private const val TAG = "VALVORO_TRACKER"

    private val client: OkHttpClient by lazy { OkHttpClient() }

    fun trackEvent(holder: ValvoroTrackingHolder) {
        val request = try {
            // OkHttp's builder throws IllegalArgumentException for a URL it cannot parse; the
            // catch turns that into a logged skip.
            Request.Builder().url(holder.url).get().build()
        } catch (e: IllegalArgumentException) {
            // Not an http(s) URL: nothing is sent.
            Loggi.e(TAG, "Wrong tracking url for ${holder.eventType}: ${holder.url}")
            return
        }
        Loggi.d(TAG, "Track ${holder.eventType}: ${holder.url}")
        // enqueue returns at once and the result arrives on OkHttp's threads; failures are only
        // logged, never retried.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Loggi.e(TAG, "Tracking ${holder.eventType} failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing the response frees its connection even though the body is never read.
                response.close()
            }
        })
    }
}
