/*
 * With no orbits URL, the configuration endpoints are sent at once on the calling thread;
 * otherwise they are sent on the main thread after the request. A chosen orbit is announced
 * through sendSelectedOrbit before its endpoints are collected. The fallback path sends no orbit
 * info and only empty tracking data. Only the latest job is kept for cancelActiveCall.
 */
package ru.welsavia.channelone.tv1player.api

import java.util.TimeZone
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
import ru.welsavia.channelone.tv1player.api.entries.OrbitApiModel
import ru.welsavia.channelone.tv1player.api.mappers.OrbitMapper
import ru.welsavia.channelone.tv1player.api.model.Orbit
import ru.welsavia.channelone.tv1player.api.model.OrbitTrackingData
import ru.welsavia.channelone.tv1player.player.LiveStreamApiDataSourceMapper
import ru.welsavia.channelone.tv1player.player.PlayerConfiguration
import ru.welsavia.channelone.tv1player.player.model.OrbitInfo
import ru.welsavia.channelone.tv1player.util.HttpRequestException
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.await

/**
 * Chooses the orbit for the viewer's time zone (the one the host selected, else the device's) and
 * hands the stream endpoints to the callback. Without an orbits URL, or when the orbits cannot be
 * had, the endpoints of the configuration are used.
 */
class OrbitInfoProvider(
    private val retrofit: Retrofit,
    private val playerConfiguration: PlayerConfiguration,
    private val streamDataCallback: StreamDataCallback,
    private val secondaryApiErrorListener: SecondaryApiErrorListener
) {

    interface OrbitsApi {
        @GET
        fun getOrbits(@Url url: String): Call<List<OrbitApiModel>>
    }

    /**
     * SupervisorJob keeps a failed launch from cancelling the scope, and Dispatchers.Main puts
     * both callbacks on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var activeJob: Job? = null

    fun setUpCurrentOrbit() {
        val orbitsUrl = playerConfiguration.orbitsApiUrl
        if (orbitsUrl.isNullOrEmpty()) {
            sendConfigData()
            return
        }
        // The Retrofit service is created inside the IO block on each run rather than kept in a
        // field.
        activeJob = scope.launch {
            val orbits = try {
                withContext(Dispatchers.IO) {
                    retrofit.create(OrbitsApi::class.java).getOrbits(orbitsUrl).await()
                }
            } catch (e: HttpRequestException) {
                secondaryApiErrorListener.onRequestHttpErrorCode(e.code, orbitsUrl, e)
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Loggi.e("ORBITS_REQUEST_ERROR", e)
                secondaryApiErrorListener.onParseResponseError(orbitsUrl, e)
                null
            }
            // An empty orbit list makes selectOrbit return null, which falls back to the
            // configuration endpoints just as a failed request does.
            val orbit = orbits?.map { OrbitMapper.map(it) }?.let { selectOrbit(it) }
            if (orbit == null) {
                sendConfigData()
            } else {
                streamDataCallback.sendSelectedOrbit(OrbitInfo(orbit.title, orbit.timezones))
                streamDataCallback.collectStreamData(
                    LiveStreamApiDataSourceMapper.mapFromOrbit(playerConfiguration, orbit),
                    OrbitTrackingData(orbit.tnsHeartbeatUrl)
                )
            }
        }
    }

    fun cancelActiveCall() {
        activeJob?.cancel()
        activeJob = null
    }

    private fun sendConfigData() {
        streamDataCallback.collectStreamData(
            LiveStreamApiDataSourceMapper.mapFromPlayerConfig(playerConfiguration),
            OrbitTrackingData.createEmptyOrbitTrackingData()
        )
    }

    /**
     * The first orbit listing the time zone; the first orbit when none does.
     */
    private fun selectOrbit(orbits: List<Orbit>): Orbit? {
        // The host's zone overrides the device's. With orbits A [Europe/Moscow] and B [Asia/Omsk],
        // zone Asia/Omsk picks B, while zone Europe/Kaliningrad matches neither and picks A, the
        // first.
        val timezone = playerConfiguration.clientSelectedTimezone ?: TimeZone.getDefault().id
        return orbits.firstOrNull { timezone in it.timezones } ?: orbits.firstOrNull()
    }
}
