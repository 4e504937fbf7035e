/*
 * Loads a channel's programme guide from the backend and stores it, replacing the stored days it
 * brings. A channel is loaded again only once CACHE_TIME has passed since its last load, and not
 * while the device is offline. Every outcome goes to the reporter; errors come back as text.
 */
package alnera.ru.common.data.repositories.epg

import java.util.concurrent.TimeUnit
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.api.request.epg.EpgService
import alnera.ru.common.data.database.daos.epg.EpgCacheDao
import alnera.ru.common.data.database.daos.epg.EpgDao
import alnera.ru.common.data.database.entities.epg.EpgCacheEntity
import alnera.ru.common.data.receivers.NetworkConnectionReceiver
import alnera.ru.common.data.utils.epg.mapToEpgEntityList
import alnera.ru.common.domain.statistic.Reporter
import alnera.ru.common.domain.usecases.language.LanguageUseCase

class EpgRemoteSource(
    private val epgService: EpgService,
    private val apiClientConfig: ApiClientConfig,
    private val epgDao: EpgDao,
    private val epgCacheDao: EpgCacheDao,
    private val reporter: Reporter,
    private val languageUseCase: LanguageUseCase,
    private val networkConnectionReceiver: NetworkConnectionReceiver,
    mainDomain: String,
    private val isMergeValvoro: Boolean,
) {
    private val fullMainDomain = "https://$mainDomain/api/v4/"

    /** Null when the guide is stored (now or from an earlier load), else the error. */
    suspend fun loadEpgIfNeeded(channelId: Long, tz: Int, regionCode: Int): String? {
        val lastRequest = epgCacheDao.getRequestTime(channelId)
        if (lastRequest != null && System.currentTimeMillis() - lastRequest < CACHE_TIME) return null
        if (!networkConnectionReceiver.isConnected()) return NO_NETWORK_ERROR
        return try {
            val response = epgService.loadEpg(
                headersMap = apiClientConfig.headersMap,
                channelId = channelId,
                tz = tz,
                region = regionCode,
                language = languageUseCase.getLanguage().isoName,
            )
            val body = response.body()
            if (response.isSuccessful && body != null) {
                epgDao.insertWithClearByDate(channelId, body.mapToEpgEntityList(channelId), body.epg.map { it.date })
                epgCacheDao.insert(EpgCacheEntity(channelId, System.currentTimeMillis()))
                reporter.sendConnectEpg(fullMainDomain, true, "")
                null
            } else {
                reporter.sendConnectEpg(fullMainDomain, false, response.message())
                response.message()
            }
        } catch (e: Exception) {
            reporter.sendConnectEpg(fullMainDomain, false, e.message.orEmpty())
            e.message.orEmpty()
        }
    }

    companion object {
        const val NO_NETWORK_ERROR = "EPG error: no network"
        private val CACHE_TIME = TimeUnit.HOURS.toMillis(1)
    }
}
