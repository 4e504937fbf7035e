/*
 * Reports heartbeat events by turning TnsData into a URL from a fixed template and sending it as a
 * GET request. Every new URL joins a synchronized queue. Each addition launches an IO coroutine
 * that sends every queued URL not already being sent, and a URL is removed only after a
 * successful response, so failed URLs are sent again on the next heartbeat.
 */
package tv.alnera.vitrinaevents.legacyAnalytics

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import tv.alnera.vitrinaevents.valvoroAnalytics.data.tnsData.TnsData
import tv.alnera.vitrinaevents.valvoroAnalytics.data.tnsData.TnsEvent
import tv.alnera.vitrinaevents.valvoroAnalytics.netwoking.okhttp.ValvoroOkHttpClient
import java.util.ArrayList
import java.util.Collections

class LegacyMediascopeReporter {
    /**
     * Holds URLs not yet delivered; every access is also wrapped in synchronized on the list
     * itself.
     */
    private val eventsQueue = Collections.synchronizedList(mutableListOf<String>())

    /** URLs currently being sent by a coroutine; guarded by the eventsQueue lock. */
    private val inFlight = HashSet<String>()

    /**
     * Internal and mutable, so code in the same module can replace the client used for sending.
     */
    internal var okHttpClient: OkHttpClient = ValvoroOkHttpClient.get()

    fun sendHeartbeat(tnsData: TnsData) {
        val url = TnsEvent(tnsData)
            .generateUrl(URL)

        addToQueue(url)
    }

    private fun addToQueue(url: String) {
        synchronized(eventsQueue) { eventsQueue.add(url) }
        executeFromQueue()
    }

    private fun executeFromQueue() {
        // Copies the queued URLs not already being sent, under the lock, so the coroutine
        // iterates a stable list while new heartbeats keep adding URLs.
        val events = synchronized(eventsQueue) { ArrayList(eventsQueue.filter { inFlight.add(it) }) }
        CoroutineScope(Dispatchers.IO).launch {
            // Sends a snapshot of the queue; delivered events leave the queue
            events.forEach { url ->
                try {
                    okHttpClient.newCall(getRequest(url)).execute().use { response ->
                        if (response.isSuccessful) {
                            synchronized(eventsQueue) { eventsQueue.remove(url) }
                        }
                    }
                } catch (e: Exception) {
                    // Network errors are only logged, and the URL stays queued.
                    Log.e(LEGACY_MEDIASCOPE_REPORTER, "heartbeat request failed", e)
                } finally {
                    synchronized(eventsQueue) { inFlight.remove(url) }
                }
            }
        }
    }

    internal fun getRequest(url: String): Request {
        return Request.Builder()
            .url(url)
            .build()
    }

    companion object {
        private const val LEGACY_MEDIASCOPE_REPORTER = "valvoroEventsLMR"
        private const val URL = "https://www.tns-counter.ru/V13a**catid:67:" +
                "vcid:12427:vcver:0:fts:{{TNS_FTS}}:" +
                "vts:{{TNS_VTS}}:evtp:1:dvtp:{{TNS_DVTP}}:" +
                "advid:{{TNS_ADVID}}:idfa:{{TNS_IDFA}}:dvid:{{TNS_DVID}}:" +
                "mac:{{TNS_MAC}}:app:{{TNS_APP}}**tnt_tv/ru/UTF-8/" +
                "tmsec=tnt_tnt-hb30-alnera/"
    }
}
