package ru.welsavia.channelone.tv1player.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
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

    companion object {
        /**
         * A repository on the OkHttp client of the given Retrofit (its timeouts included); a
         * missing URL gives no schedule. Errors are only logged.
         */
        @JvmStatic
        fun createInstance(retrofit: Retrofit, scheduleUrl: String?): AdvertInjectionsRepository =
            AdvertInjectionsRepository(
                retrofit.callFactory() as? OkHttpClient ?: OkHttpClient(),
                scheduleUrl.orEmpty(),
                object : SecondaryApiErrorListener {
                    override fun onRequestHttpErrorCode(responseCode: Int, apiUrl: String, e: Throwable?) {
                        Loggi.w("AD_INJECTIONS_SCHEDULE_ERROR", "$apiUrl answered $responseCode")
                    }

                    override fun onParseResponseError(apiUrl: String, e: Throwable?) {
                        Loggi.w("AD_INJECTIONS_SCHEDULE_ERROR", "$apiUrl answer not parsed: ${e?.message}")
                    }
                }
            )
    }
}
