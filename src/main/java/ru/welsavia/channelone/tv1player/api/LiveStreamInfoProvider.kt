/*
 * One coroutine on the main thread runs the whole request. It walks the stream URLs until one
 * answers, then asks for the session and then the ads one after the other, each on the IO
 * dispatcher, and finally hands all three answers to LiveInfoStreamMapper. The older listener form
 * is wrapped in the newer one, so both share this single path. Only the last launched job is kept,
 * so cancelActiveCall stops the latest request alone; an earlier request started without
 * cancelling keeps running.
 */
package ru.welsavia.channelone.tv1player.api

import com.google.gson.JsonParseException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import ru.welsavia.channelone.tv1player.api.entries.AdvertStream
import ru.welsavia.channelone.tv1player.api.entries.LiveStreamList
import ru.welsavia.channelone.tv1player.api.entries.LiveStreamSession
import ru.welsavia.channelone.tv1player.api.model.LiveStreamApiDataSource
import ru.welsavia.channelone.tv1player.exceptions.EmptyUrlsQueueException
import ru.welsavia.channelone.tv1player.exceptions.StreamFormatInfoException
import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType
import ru.welsavia.channelone.tv1player.player.LiveStreamInfo as LiveStreamPlaylistInfo
import ru.welsavia.channelone.tv1player.player.model.LiveStreamInfo
import ru.welsavia.channelone.tv1player.player.model.mapper.LiveInfoStreamMapper
import ru.welsavia.channelone.tv1player.util.HttpRequestException
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.await

/**
 * Fetches the stream list (trying each streams URL in turn), the HLS session token and the ad
 * URLs, and maps them into a LiveStreamInfo. Session and ads are optional: their failures are
 * reported but do not stop playback. Results reach the listener on the main thread.
 */
class LiveStreamInfoProvider(
    private val retrofit: Retrofit,
    private val liveStreamApiDataSource: LiveStreamApiDataSource,
    private val cdnDomain: String?
) {

    /**
     * Callbacks arrive on the main thread from the provider's scope. onError carries a stream list
     * or mapping failure. The three secondary callbacks can fire several times, once per failing
     * session or ad URL, before onComplete.
     */
    interface LiveStreamPlaylistListener {
        fun onComplete(info: LiveStreamInfo?)
        fun onSecondaryApiRequestHttpErrorCode(responseCode: Int, apiUrl: String, ex: Throwable?)
        fun onSecondaryApiParseResponseError(apiUrl: String, throwable: Throwable?)
        fun onAdsConfigFetchError(message: String?)
        fun onError(errorType: ErrorCodeType)
    }

    /**
     * Older form of the listener: the playlists as arrays, and an error only as a network or a
     * stream info failure.
     */
    interface LiveStreamInfoListener {
        fun onComplete(liveStreamInfo: LiveStreamPlaylistInfo?)
        fun onError(errorType: ErrorType)
    }

    /**
     * NETWORK stands only for API1NW; every other ErrorCodeType, API1EM and API1UN included,
     * becomes STREAM_INFO.
     */
    enum class ErrorType {
        NETWORK,
        STREAM_INFO
    }

    interface LiveStreamApi {
        @GET
        fun getLiveStreamList(@Url url: String): Call<LiveStreamList>

        @GET
        fun getLiveStreamSession(@Url url: String): Call<LiveStreamSession>

        @GET
        fun getAdvertStream(@Url url: String): Call<AdvertStream>
    }

    private val api = retrofit.create(LiveStreamApi::class.java)
    /**
     * SupervisorJob keeps one failed or cancelled launch from cancelling the scope, so later
     * requests can still launch; Dispatchers.Main puts every listener call on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var activeJob: Job? = null

    fun requestLiveStreamInfo(listener: LiveStreamPlaylistListener) {
        activeJob = scope.launch {
            // The primary URL comes first, then the fallbacks, with empty strings and repeats
            // dropped: apiUrl "a" with apiUrls ["", "a", "b"] gives the order a, b.
            val streamUrls = (listOf(liveStreamApiDataSource.apiUrl) + liveStreamApiDataSource.apiUrls)
                .filter { it.isNotEmpty() }.distinct()
            // Holds the outcome of the last URL tried only, so a network failure followed by a
            // parse failure reports API1UN; with no URL at all, API1EM is reported instead.
            var lastError: ErrorCodeType = ErrorCodeType.API1UN
            var liveStreamList: LiveStreamList? = null
            for (url in streamUrls) {
                try {
                    liveStreamList = withContext(Dispatchers.IO) { api.getLiveStreamList(url).await() }
                    break
                } catch (e: HttpRequestException) {
                    lastError = ErrorCodeType.API1NW
                } catch (e: IOException) {
                    lastError = ErrorCodeType.API1NW
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Loggi.e("LIVE_STREAM_LIST_ERROR", e)
                    lastError = ErrorCodeType.API1UN
                }
            }
            if (liveStreamList == null) {
                listener.onError(if (streamUrls.isEmpty()) ErrorCodeType.API1EM else lastError)
                return@launch
            }
            // Session and ads are fetched in sequence, and either may be null; the mapper receives
            // the nulls.
            val session = requestSession(listener)
            val advertStream = requestAdverts(listener)
            // Only these two mapper exceptions are turned into onError; any other exception is not
            // caught here and leaves the coroutine.
            try {
                val info = LiveInfoStreamMapper.map(
                    liveStreamApiDataSource.apiFormat, session, liveStreamList, advertStream, cdnDomain
                )
                listener.onComplete(info)
            } catch (e: StreamFormatInfoException) {
                listener.onError(e.errorCodeType)
            } catch (e: EmptyUrlsQueueException) {
                listener.onError(ErrorCodeType.API1EM)
            }
        }
    }

    /**
     * The same request for an older-form listener. Secondary API and ad failures are only logged;
     * a failed stream list request is NETWORK, every other failure STREAM_INFO.
     */
    fun requestLiveStreamInfo(listener: LiveStreamInfoListener) {
        // The adapter turns the playlists into arrays and keeps only the three roll URLs; a null
        // info stays null.
        requestLiveStreamInfo(object : LiveStreamPlaylistListener {
            override fun onComplete(info: LiveStreamInfo?) {
                listener.onComplete(info?.let {
                    LiveStreamPlaylistInfo(
                        it.liveHlsStreamPlaylist.toTypedArray(),
                        it.liveMpdStreamPlaylist.toTypedArray(),
                        it.liveMpdpStreamPlaylist.toTypedArray(),
                        it.preRollUrl,
                        it.pauseRollUrl,
                        it.midRollUrl
                    )
                })
            }

            // For this listener form, secondary failures only go to the log and never reach the
            // older listener.
            override fun onSecondaryApiRequestHttpErrorCode(responseCode: Int, apiUrl: String, ex: Throwable?) {
                Loggi.w(TAG, "Secondary api $apiUrl answered $responseCode")
            }

            override fun onSecondaryApiParseResponseError(apiUrl: String, throwable: Throwable?) {
                Loggi.w(TAG, "Secondary api $apiUrl answer not parsed: ${throwable?.message}")
            }

            override fun onAdsConfigFetchError(message: String?) {
                Loggi.w(TAG, "Ads config not fetched: $message")
            }

            override fun onError(errorType: ErrorCodeType) {
                listener.onError(if (errorType == ErrorCodeType.API1NW) ErrorType.NETWORK else ErrorType.STREAM_INFO)
            }
        })
    }

    /**
     * After cancelling, the listener receives no further callback for the latest request.
     */
    fun cancelActiveCall() {
        activeJob?.cancel()
        activeJob = null
    }

    /**
     * Tries each session URL in turn and returns the first answer. HTTP and JSON parse errors are
     * reported per URL, other failures such as IOException are only logged, and null comes back
     * when every URL fails or there are none.
     */
    private suspend fun requestSession(listener: LiveStreamPlaylistListener): LiveStreamSession? {
        val urls = (listOf(liveStreamApiDataSource.apiHlsUrl) + liveStreamApiDataSource.apiHlsUrls)
            .filter { it.isNotEmpty() }.distinct()
        for (url in urls) {
            try {
                return withContext(Dispatchers.IO) { api.getLiveStreamSession(url).await() }
            } catch (e: HttpRequestException) {
                listener.onSecondaryApiRequestHttpErrorCode(e.code, url, e)
            } catch (e: JsonParseException) {
                listener.onSecondaryApiParseResponseError(url, e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Loggi.e("LIVE_STREAM_SESSION_ERROR", e)
            }
        }
        return null
    }

    /**
     * Unlike the session, every ad failure, HTTP or parse, goes to onAdsConfigFetchError with only
     * the exception message, which may be null.
     */
    private suspend fun requestAdverts(listener: LiveStreamPlaylistListener): AdvertStream? {
        val urls = (listOf(liveStreamApiDataSource.apiAdUrl) + liveStreamApiDataSource.apiAdUrls)
            .filter { it.isNotEmpty() }.distinct()
        for (url in urls) {
            try {
                return withContext(Dispatchers.IO) { api.getAdvertStream(url).await() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener.onAdsConfigFetchError(e.message)
            }
        }
        return null
    }

    private companion object {
        const val TAG = "LiveStreamInfoProvider"
    }
}
