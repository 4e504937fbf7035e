/*
 * The stored programme guide, read as Flows that emit again after every change to it.
 */
package alnera.ru.common.data.repositories.epg

import kotlinx.coroutines.flow.Flow
import alnera.ru.common.data.database.daos.epg.EpgCacheDao
import alnera.ru.common.data.database.daos.epg.EpgDao
import alnera.ru.common.data.database.entities.epg.EpgEntity
import alnera.ru.common.data.utils.epg.EpgLocalSourceStrategy
import alnera.ru.common.domain.utils.TimeUtil

/**
 * Only reads and clears stored data; loading from the backend is done by EpgRemoteSource.
 */
class EpgLocalSource(
    private val epgDao: EpgDao,
    private val epgCacheDao: EpgCacheDao,
    private val epgLocalSourceStrategy: EpgLocalSourceStrategy,
    val timeStrategy: TimeUtil.TimeStrategy,
) {
    fun getEpg(channelId: Long): Flow<List<EpgEntity>> = epgDao.getEpgFlow(channelId)

    fun getEpgFromTime(channelId: Long, timestamp: Long): Flow<List<EpgEntity>> =
        epgDao.getEpgFromTimeFlow(channelId, timestamp)

    /**
     * The strategy is fixed when the source is built, so a given source always uses the same one
     * of the two day queries.
     */
    fun getDailyEpg(channelId: Long, timeStart: Long, timeStop: Long): Flow<List<EpgEntity>> =
        when (epgLocalSourceStrategy) {
            EpgLocalSourceStrategy.OVERLAP -> epgDao.getDailyEpgFlow(channelId, timeStart, timeStop)
            EpgLocalSourceStrategy.START_IN_DAY -> epgDao.getDailyEpgCut(channelId, timeStart, timeStop)
        }

    /**
     * Returns the stored ssai JSON text for the channel at timestamp, or null. EpgRepositoryImpl
     * parses the text with toSsaiDataOrNull.
     */
    suspend fun getSsai(channelId: Long, timestamp: Long): String? = epgDao.getSsaiByTime(channelId, timestamp)

    /**
     * Clears programmes and per-channel load times together, so the cache check in EpgRemoteSource
     * finds no request time and the next epgFlow collection loads again. This call is not
     * suspending, and EpgRepositoryImpl.dropAll runs it on Dispatchers.IO.
     */
    fun clearAll() {
        epgDao.clearAll()
        epgCacheDao.clearAll()
    }
}
