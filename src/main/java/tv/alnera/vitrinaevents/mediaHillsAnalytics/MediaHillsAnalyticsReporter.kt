/*
 * Sends heartbeat events as HTTP GET requests off the main thread. A template URL is set through
 * setEventsUrl. For each heartbeat, sendHeartbeat maps the event fields to query keys, and
 * replaceParams writes them into the template's own query. sendEvent then runs the request on a
 * shared OkHttp client. A missing template or a failed request is logged and skipped.
 */
package tv.alnera.vitrinaevents.mediaHillsAnalytics

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.valvoroAnalytics.netwoking.okhttp.ValvoroOkHttpClient

class MediaHillsAnalyticsReporter {

    /**
     * Null or empty means every heartbeat is dropped without a request.
     */
    private var eventsUrl: String? = null

    // Получаем клиент ValvoroOkHttpClient
    private val okHttpClient: OkHttpClient = ValvoroOkHttpClient.get()

    // Область корутин
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun setEventsUrl(eventsUrl: String) {
        val m = if (eventsUrl.isEmpty()) "empty url" else eventsUrl
        LogD.d("valvoroEventsMHR", "set event url: $m")
        this.eventsUrl = eventsUrl
    }

    fun sendHeartbeat(eventData: MediaHillsData) {
        LogD.d("valvoroEventsMHR", "New heartbeat event to send")
        // Returns at once; the URL is built and sent later on the IO scope.
        scope.launch {
            val map = createParamsMap(eventData)
            val url = replaceParams(map)
            if (url.isNotEmpty()) {
                sendEvent(url)
            }
        }
    }

    private fun createParamsMap(eventData: MediaHillsData): Map<String, String?> {
        return mapOf(
            "mh_user_id" to eventData.mhUserId,
            "mh_app" to eventData.mhApp,
            "dtype" to eventData.dtype,
            "tv_channel" to eventData.tvChannel,
            "hb" to eventData.hb,
            "vod_name" to eventData.vodName,
            "vod_ganre" to eventData.vodGanre,
            "vod_year" to eventData.vodYear,
            "location_id" to eventData.locationId,
            "track" to eventData.track
        )
    }

    private fun replaceParams(paramsMap: Map<String, String?>): String {

        // Copied to a local so the null check still holds if setEventsUrl runs at the same time.
        val defendUrl = eventsUrl
        if (defendUrl == null || defendUrl.isEmpty()) {
            LogD.e("valvoroEventsMHR", "Replace event params error: url is empty")
            return ""
        }

        try {
            val uri = Uri.parse(defendUrl)

            // A template without a scheme or host gives an empty result, so no request is made.
            val scheme = uri.scheme ?: return ""
            val authority = uri.encodedAuthority ?: return ""
            // Only the scheme, host and path are carried over; any fragment of the template is
            // left out.
            val path = uri.path

            val uriBuilder = Uri.Builder()
                .scheme(scheme)
                .encodedAuthority(authority)
                .path(path)

            // Only keys already in the template are written. For example, a query of hb=x&foo=y
            // becomes hb=0&foo=y, and map keys that are not in the template are ignored.
            for (param in uri.queryParameterNames) {
                // A key whose event value is null keeps the template's value.
                val value = paramsMap[param] ?: uri.getQueryParameter(param)
                uriBuilder.appendQueryParameter(param, value)
            }

            return uriBuilder.build().toString()
        } catch (error: Exception) {
            LogD.e("valvoroEventsMHR", "Replace params error: " + error.message)
            return ""
        }
    }

    private fun sendEvent(url: String) {
      try {
          // Создаем запрос
          val request = Request.Builder()
              .url(url)
              .build()

          // Выполняем запрос
          okHttpClient.newCall(request).execute().use { response ->
              LogD.d(
                  "valvoroEventsMHR",
                  "Send event isSuccessful: ${response.isSuccessful} url: $url")
          }
      } catch(e: Exception) {
          // Failures are only logged; the heartbeat is not retried.
          LogD.d("valvoroEventsMHR", "Send event exception: " + e.message + " url: $url")
      }
    }

}
