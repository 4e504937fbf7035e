/*
 * Runs at most one polling loop on the main dispatcher and fetches the schedule on the IO
 * dispatcher. It keeps the last schedule it received and compares the current verdict with the
 * player's reported state, so each transition calls the listener once.
 */
package ru.welsavia.channelone.tv1player.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.welsavia.channelone.tv1player.api.entries.RestrictionApiModel
import ru.welsavia.channelone.tv1player.player.model.GeoInfo
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.RestrictionsRepository

/**
 * Polls the restrictions schedule every refreshPeriod ms and switches the player between the
 * blackout and the main video when the viewer's region enters or leaves a restriction period.
 */
class RestrictionsResolver(
    private val restrictionsListener: RestrictionsListener,
    private val refreshPeriod: Long,
    private val restrictionsRepository: RestrictionsRepository?,
    private val geoInfo: GeoInfo?
) : RestrictionResolverApi {

    /**
     * SupervisorJob keeps the scope usable after a cancelled or failed job, so stop followed by
     * start can launch again.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var observeJob: Job? = null
    /**
     * A failed or null fetch leaves this unchanged, so the last good schedule keeps being checked
     * against the clock.
     */
    private var schedule: List<RestrictionApiModel> = emptyList()

    /**
     * A running observation is kept; calling again does not start a second one.
     */
    override fun startObserveRestrictions() {
        // Returns early while a loop is active, so repeated start calls never run two pollers.
        if (observeJob?.isActive == true) return
        observeJob = scope.launch {
            while (isActive) {
                // With a null repository the result is always null and the schedule stays empty,
                // so nothing is ever restricted.
                val result = withContext(Dispatchers.IO) { restrictionsRepository?.restrictionsResult() }
                result?.restrictionApiModels?.let { schedule = it }
                // Runs even when the fetch failed, so a cached period that starts or ends still
                // switches the player.
                applyRestriction(isRestrictedNow())
                // A period below 1000 ms is raised to it, so a refreshPeriod of 0 waits 1000 ms
                // between polls.
                delay(refreshPeriod.coerceAtLeast(MIN_REFRESH_PERIOD_MS))
            }
        }
    }

    override fun stopObserveRestrictions() {
        observeJob?.cancel()
        // Clearing the job lets a later start pass the active-job check and launch a new loop.
        observeJob = null
    }

    private fun applyRestriction(isRestricted: Boolean) {
        // The check reads the player's actual state, not a remembered flag, so a player that left
        // RESTRICTION another way is switched back correctly.
        val isInRestriction = restrictionsListener.getPlayerState() == VideoPlayer.State.RESTRICTION
        if (isRestricted && !isInRestriction) {
            Loggi.d(TAG, "Restriction period started")
            restrictionsListener.startRestriction()
        } else if (!isRestricted && isInRestriction) {
            Loggi.d(TAG, "Restriction period finished")
            restrictionsListener.startMainVideo()
        }
    }

    private fun isRestrictedNow(): Boolean {
        // Whole seconds since the epoch, compared directly with beginTs and endTs.
        val nowSec = System.currentTimeMillis() / 1000
        return schedule.any { restriction ->
            val begin = restriction.beginTs ?: return@any false
            val end = restriction.endTs ?: return@any false
            // The range is half-open. With begin 100 and end 200, second 199 is restricted and 200
            // is not.
            nowSec in begin until end && isForViewerRegion(restriction)
        }
    }

    /**
     * A restriction without region lists applies everywhere. Otherwise the viewer's country or
     * region must be listed; an unknown location is not restricted.
     */
    private fun isForViewerRegion(restriction: RestrictionApiModel): Boolean {
        val codes = restriction.regionIsoCodes.orEmpty().filterNotNull()
        val ids = restriction.geoNameIds.orEmpty().filterNotNull()
        if (codes.isEmpty() && ids.isEmpty()) return true
        val country = geoInfo?.country.orEmpty()
        // A geo value that is not an integer becomes null, so only a country-code match can apply.
        val geoId = geoInfo?.geo?.toIntOrNull()
        // Country codes are compared ignoring case, so "ru" matches "RU".
        return codes.any { it.equals(country, true) } || (geoId != null && geoId in ids)
    }

    companion object {
        private const val TAG = "RESTRICTIONS"
        private const val MIN_REFRESH_PERIOD_MS = 1000L
    }
}
