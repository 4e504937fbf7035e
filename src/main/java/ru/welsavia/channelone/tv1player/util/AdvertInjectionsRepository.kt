package ru.welsavia.channelone.tv1player.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.welsavia.channelone.tv1player.api.SecondaryApiErrorListener
import ru.welsavia.channelone.tv1player.api.entries.AdInjection

/**
 * Loads the ad injection schedule (a JSON array of ad windows) from scheduleUrl.
 */
class AdvertInjectionsRepository(
    private val client: OkHttpClient,
    private val scheduleUrl: String,
    private val secondaryApiErrorListener: SecondaryApiErrorListener
) {

    private val gson = Gson()

    /**
     * Blocking. Null when the request or the answer is not usable; errors go to the listener.
     */
    fun schedule(): List<AdInjection>? {
        return try {
            val request = Request.Builder().url(scheduleUrl).get().build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    secondaryApiErrorListener.onRequestHttpErrorCode(
                        response.code, scheduleUrl, HttpRequestException(response.code)
                    )
                    return null
                }
                val type = object : TypeToken<List<AdInjection?>>() {}.type
                val list: List<AdInjection?>? = gson.fromJson(response.body?.string().orEmpty(), type)
                list?.filterNotNull()
            }
        } catch (e: JsonParseException) {
            secondaryApiErrorListener.onParseResponseError(scheduleUrl, e)
            null
        } catch (e: Exception) {
            Loggi.e("AD_INJECTIONS_SCHEDULE_ERROR", e)
            null
        }
    }
}
