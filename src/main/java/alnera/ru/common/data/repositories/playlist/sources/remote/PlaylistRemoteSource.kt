/*
 * Fetches the playlist, a single channel or a demo channel from the remote API, saves what comes
 * back in the local database and reports every outcome to the reporter. Each loader returns null
 * on success and an error message otherwise; failures and exceptions are turned into that message,
 * not thrown. downloadPlaylistIfPossible decides whether loadPlaylist may run, based on the
 * download reason, the stored request time and two plain boolean fields. loadPlaylist sets both
 * fields, and isPlaylistCanLoading later clears loadingProhibited once enough time has passed.
 */
package alnera.ru.common.data.repositories.playlist.sources.remote

import com.squareup.moshi.JsonDataException
import kotlin.math.abs
import javax.inject.Inject
import javax.inject.Named
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.api.request.playlist.PlaylistService
import alnera.ru.common.data.database.AppDatabase
import alnera.ru.common.data.database.entities.playlist.ChannelCacheEntity
import alnera.ru.common.data.utils.playlist.DownloadReasons
import alnera.ru.common.data.utils.playlist.mapListToChannelEntity
import alnera.ru.common.data.utils.playlist.mapToCategoryEntity
import alnera.ru.common.data.utils.playlist.mapToChannelEntity
import alnera.ru.common.data.utils.playlist.mapToChannelModel
import alnera.ru.common.data.utils.playlist.mapToDemoChannelEntity
import alnera.ru.common.di.PackInfoProvider
import alnera.ru.common.domain.models.playlist.ChannelData
import alnera.ru.common.domain.models.playlist.RequestChannelData
import alnera.ru.common.domain.models.playlist.RequestDemoChannelData
import alnera.ru.common.domain.models.playlist.RequestPlaylistData
import alnera.ru.common.domain.statistic.Reporter
import alnera.ru.common.domain.utils.TimeUtil
import okhttp3.FormBody

class PlaylistRemoteSource @Inject constructor(
    private val playlistService: PlaylistService,
    private val apiClientConfig: ApiClientConfig,
    private val dataBase: AppDatabase,
    private val reporter: Reporter,
    private val purchaseFlow: PackInfoProvider,
    @Named("api_domain") private val mainDomain: String,
) {

    /**
     * Used only as the domain label in reporter calls; requests themselves go through
     * playlistService.
     */
    private val fullMainDomain = "https://$mainDomain/api/v4/"

    /**
     * True only while a loadPlaylist call is in progress; its finally block resets it even when
     * the load fails.
     */
    private var loadingNow = false
    /**
     * Set by every loadPlaylist call and left set after it ends, so a new load is refused until
     * isPlaylistCanLoading sees that the timeout has passed since the cached request time.
     */
    private var loadingProhibited = false

    /**
     * Returns whether a gated reload may start. With the flag set, lastRequestTime 1_000_000 and
     * the swipe timeout 30_000, a current time of 1_020_000 gives a gap of 20_000 and false. A
     * current time of 1_031_000 clears the flag and returns !loadingNow. abs makes a current time
     * that is earlier than the request time count by its distance as well.
     */
    private fun isPlaylistCanLoading(
        lastRequestTime: Long,
        timeDiff: Long,
        timeOut: Int
    ): Boolean {
        return when (loadingProhibited) {
            true -> {
                val loadingTimeOut =
                    abs(System.currentTimeMillis() - lastRequestTime) >= timeOut
                if (loadingTimeOut) {
                    loadingProhibited = false
                    !loadingNow
                } else {
                    false
                }
            }

            else -> {
                !loadingNow
            }
        }
    }

    /**
     * A channel with no stored next-access time is allowed. A stored time is blocked only while it
     * is strictly later than the shifted current time.
     */
    suspend fun isDemoChannelPossibleToDownload(
        requestDemoChannelData: RequestDemoChannelData,
        timeDiff: Long = 0
    ): Boolean {
        val demoChannelTime =
            dataBase.demoChannelDao().getNextAccessTime(requestDemoChannelData.id)
        if (demoChannelTime != null && demoChannelTime > TimeUtil.getCurrentTime(timeDiff)) {
            return false
        }
        return true
    }

    suspend fun downloadPlaylistIfPossible(
        requestPlaylistData: RequestPlaylistData,
        reason: DownloadReasons,
        timeDiff: Long
    ): String? {
        // With no cache row, requestTime falls back to 0, so the gap to the current time is large
        // enough to pass either timeout.
        val channelCache = dataBase.channelCacheDao().getChannelsCaches()
        return when {
            // An in-progress load refuses every reason, including those that skip the timeout.
            loadingNow -> { DOWNLOADING_NOW_ERROR }
            else -> {
                when (reason) {
                    DownloadReasons.NULL_PLAYLIST -> {
                        if (isPlaylistCanLoading(channelCache?.requestTime ?: 0, timeDiff, CLEAR_REQUESTS_TIMEOUT)) {
                            loadPlaylist(requestPlaylistData)
                        } else {
                            TIMEOUT_ERROR
                        }
                    }
                    DownloadReasons.NOT_VALID_PLAYLIST -> {
                        if (isPlaylistCanLoading(channelCache?.requestTime ?: 0, timeDiff, CLEAR_REQUESTS_TIMEOUT)) {
                            loadPlaylist(requestPlaylistData)
                        } else {
                            TIMEOUT_ERROR
                        }
                    }
                    // These reasons skip the timeout check. loadPlaylist still sets
                    // loadingProhibited, so a swipe right after them can be refused.
                    DownloadReasons.LOGIN, DownloadReasons.BUY_SUB, DownloadReasons.CHANGE_REGION -> loadPlaylist(requestPlaylistData)
                    DownloadReasons.SWIPE -> {
                        if (isPlaylistCanLoading(channelCache?.requestTime ?: 0, timeDiff, SWIPE_REQUESTS_TIMEOUT)) {
                            loadPlaylist(requestPlaylistData)
                        } else {
                            TIMEOUT_ERROR
                        }
                    }
                }
            }
        }
    }

    /**
     * On success the channel is saved and returned as a model. Any failure gives null after a
     * failed report, including a null subsMap or body, whose !! throws NullPointerException.
     */
    suspend fun loadChannelById(requestChannelData: RequestChannelData): ChannelData? {
        return try {
            val formBuilder = FormBody.Builder()
            requestChannelData.subsMap!!.forEach {
                formBuilder.add(it.key, it.value.toString())
            }
            val response = playlistService.loadChannel(
                headersMap = apiClientConfig.getHeadersMap(),
                id = requestChannelData.id,
                tz = requestChannelData.tz,
                region = requestChannelData.region,
                body = formBuilder.build()
            )
            if (response.isSuccessful) {
                val channel = response.body()!!.mapToChannelEntity()
                dataBase.playlistDao().insertOneChannel(channel)
                reporter.sendLoadChannelById(fullMainDomain, true, "")
                channel.mapToChannelModel()
            } else {
                reporter.sendLoadChannelById(fullMainDomain, false, response.message())
                null
            }
        } catch (ex: JsonDataException) {
            reporter.sendLoadChannelById(fullMainDomain, false, ex.message.orEmpty())
            null
        } catch (ex: NullPointerException) {
            reporter.sendLoadChannelById(fullMainDomain, false, ex.message.orEmpty())
            null
        } catch (ex: Exception) {
            reporter.sendLoadChannelById(fullMainDomain, false, ex.message.orEmpty())
            null
        }
    }

    suspend fun loadDemoChannel(
        requestDemoChannelData: RequestDemoChannelData,
        timeDiff: Long = 0
    ): String? {
        return try {
            val formBuilder = FormBody.Builder()
            val packInfo: Map<String, Any>
                // The pack map comes from providePurchaseFlow. Each entry is sent as a form field,
                // with its value turned into a string by toString.
                purchaseFlow.providePurchaseFlow().apply {
                    packInfo = this
                }
            packInfo.forEach {
                formBuilder.add(it.key, it.value.toString())
            }
            val response = playlistService.loadDemoChannel(
                headersMap = apiClientConfig.getHeadersMap(),
                id = requestDemoChannelData.id,
                tz = requestDemoChannelData.tz,
                region = requestDemoChannelData.region,
                body = formBuilder.build()
            )
            if (response.isSuccessful) {
                // nextAccess is multiplied by 1000 before the comparison, so 1_700 becomes
                // 1_700_000. A time already passed returns the error and stores nothing.
                if (response.body()!!.nextAccess * 1000 < TimeUtil.getCurrentTime(timeDiff)) {
                    reporter.sendLoadDemoChannel(fullMainDomain, false, "Error: end demo time")
                    "Error: end demo time"
                } else {
                    // Stores the entry whose next-access time isDemoChannelPossibleToDownload
                    // later checks.
                    dataBase.demoChannelDao().insert(response.body()!!.mapToDemoChannelEntity())
                    reporter.sendLoadDemoChannel(fullMainDomain, true, "")
                    null
                }
            } else {
                reporter.sendLoadDemoChannel(fullMainDomain, false, response.message())
                response.message()
            }
        } catch (ex: JsonDataException) {
            reporter.sendLoadDemoChannel(fullMainDomain, false, ex.message.orEmpty())
            ex.message
        } catch (ex: NullPointerException) {
            reporter.sendLoadDemoChannel(fullMainDomain, false, ex.message.orEmpty())
            ex.message
        } catch (ex: Exception) {
            reporter.sendLoadDemoChannel(fullMainDomain, false, ex.message.orEmpty())
            ex.message
        }
    }

    suspend fun loadPlaylist(requestPlaylistData: RequestPlaylistData): String? {
        // Both flags are set before the try block, so the prohibition stays even when the request
        // fails. Only loadingNow is reset in finally.
        loadingProhibited = true
        loadingNow = true
        return try {
            val formBuilder = FormBody.Builder()
            val packInfo: Map<String, Any>
                purchaseFlow.providePurchaseFlow().apply {
                    packInfo = this
                }
            packInfo.forEach {
                formBuilder.add(it.key, it.value.toString())
            }
            val response = playlistService.loadPlaylist(
                headersMap = apiClientConfig.getHeadersMap(),
                tz = requestPlaylistData.tz,
                limit = requestPlaylistData.limit,
                body = formBuilder.build()
            )
            if (response.isSuccessful) {
                // A forced load empties the channel, category and cache tables first, so the new
                // response fully replaces them. Without it, the rows are inserted over the
                // existing data.
                if (requestPlaylistData.isForcedLoad) {
                    dataBase.playlistDao().clearTable()
                    dataBase.categoryDao().clearTable()
                    dataBase.channelCacheDao().clearTable()
                }
                dataBase.playlistDao().insert(response.body()!!.channels.mapListToChannelEntity())
                dataBase.categoryDao()
                    .insert(response.body()!!.categories.mapToCategoryEntity())
                // validTo is multiplied by 1000, so 3_600 becomes 3_600_000. requestTime uses the
                // device clock directly, and isPlaylistCanLoading compares it with the device
                // clock as well.
                dataBase.channelCacheDao().insert(
                    ChannelCacheEntity(
                        timeZone = requestPlaylistData.tz,
                        region = requestPlaylistData.region,
                        validTo = response.body()!!.validTo * 1000,
                        requestTime = System.currentTimeMillis()
                    )
                )
                // The success report is sent only after all three inserts finish. An exception in
                // any of them goes to the catch blocks instead.
                reporter.sendLoadPlaylist(fullMainDomain, true, "")
                null
            } else {
                reporter.sendLoadPlaylist(fullMainDomain, false, response.message())
                response.message()
            }
        } catch (ex: JsonDataException) {
            reporter.sendLoadPlaylist(fullMainDomain, false, ex.message.orEmpty())
            ex.message
        } catch (ex: NullPointerException) {
            reporter.sendLoadPlaylist(fullMainDomain, false, ex.message.orEmpty())
            ex.message
        } catch (ex: Exception) {
            reporter.sendLoadPlaylist(fullMainDomain, false, ex.message.orEmpty())
            ex.message
        } finally {
            loadingNow = false
        }
    }

    /**
     * Reloads with the timezone and region from the stored cache and limit 0, calling loadPlaylist
     * directly without the loadingNow or timeout checks. It does nothing when there is no cache,
     * and the returned error message is dropped.
     */
    suspend fun loadPlaylistWithOldCache() {
        val oldCache = dataBase.channelCacheDao().getChannelsCaches()
        oldCache?.apply {
            loadPlaylist(
                requestPlaylistData = RequestPlaylistData(
                    tz = timeZone,
                    limit = 0,
                    region = region
                )
            )
        }
    }

    companion object {
        private const val ONE_SECOND_IN_MS = 1000

        /**
         * Callers can compare the returned string with these constants to tell a refused download
         * from a server or parse error.
         */
        const val TIMEOUT_ERROR = "Download error: Timeout"
        const val DOWNLOADING_NOW_ERROR = "Download error: Downloading now"

        /**
         * 60 * 60 * 1000 = 3_600_000, one hour between reloads for a missing or invalid playlist.
         */
        private const val CLEAR_REQUESTS_TIMEOUT = 60 * 60 * ONE_SECOND_IN_MS
        /**
         * 30 * 1000 = 30_000, thirty seconds between swipe-triggered reloads.
         */
        private const val SWIPE_REQUESTS_TIMEOUT = 30 * ONE_SECOND_IN_MS
    }
}
