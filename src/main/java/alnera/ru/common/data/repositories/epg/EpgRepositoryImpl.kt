/*
 * The programme guide as the screens see it: the stored guide of a channel, loaded from the
 * backend when it is missing or old, mapped to EpgData with the server time difference, the
 * channel's time zone and archive depth. The showcase guide of the ads module comes from the
 * valvoro source.
 */
package alnera.ru.common.data.repositories.epg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import alnera.ru.common.data.database.entities.epg.EpgEntity
import alnera.ru.common.data.utils.epg.mapToEpgCurrentToDaily
import alnera.ru.common.data.utils.epg.mapToEpgData
import alnera.ru.common.data.utils.epg.mapToEpgDataList
import alnera.ru.common.data.utils.epg.mapToEpgLayoutData
import alnera.ru.common.data.utils.epg.mapToEpgLayoutDataOld
import alnera.ru.common.data.utils.epg.toSsaiDataOrNull
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.EpgDayTypeData
import alnera.ru.common.domain.models.epg.EpgDayTypeDataOld
import alnera.ru.common.domain.models.epg.PairEpgData
import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.models.epg.QueueNextEpgData
import alnera.ru.common.domain.models.epg.SsaiData
import alnera.ru.common.domain.repositories.ConfigRepository
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.DataState
import alnera.ru.common.domain.utils.TimeUtil

class EpgRepositoryImpl(
    private val epgLocalSource: EpgLocalSource,
    private val epgRemoteSource: EpgRemoteSource,
    private val configRepository: ConfigRepository,
    private val timeStrategy: TimeUtil.TimeStrategy,
    private val epgValvoroSource: EpgValvoroSource,
    private val isMuted: Boolean,
    private val isMergeValvoro: Boolean,
) : EpgRepository {

    /**
     * Marked Volatile so that mappings running on other threads see the latest value. Until
     * setTimeDiff is called it stays 0, and device time is used as server time.
     */
    @Volatile
    private var timeDiff = 0L

    /**
     * Read when epgFlow starts a load, not when the flow is built, so a region set later reaches
     * loads started later.
     */
    @Volatile
    private var regionCode = 0

    override fun setTimeDiff(timeDiff: Long) {
        this.timeDiff = timeDiff
    }

    override fun setRegionCode(regionCode: Int) {
        this.regionCode = regionCode
    }

    /** The stored guide of the channel; collecting it first starts a load when one is due. */
    private fun epgFlow(channelId: Long, tz: Int): Flow<List<EpgEntity>> =
        epgLocalSource.getEpg(channelId).onStart {
            // The load runs in a new IO scope that is not tied to the collector, so stopping
            // collection does not cancel it. The stored rows are emitted at once, and the flow
            // emits again once the load stores new rows. The error text from loadEpgIfNeeded is
            // dropped, so collectors never see load failures.
            CoroutineScope(Dispatchers.IO).launch {
                epgRemoteSource.loadEpgIfNeeded(channelId, tz, regionCode)
            }
        }

    /**
     * Every current-programme method maps with the same time difference, stream time zone and
     * archive depth read from the queue data.
     */
    private fun List<EpgEntity>.toEpgData(queue: QueueChannelData): List<EpgData> =
        mapToEpgDataList(timeDiff, queue.streamTimeZone, timeStrategy, false, queue.dayArchive)

    /**
     * Reads only the valvoro source and starts no backend load. An empty list, or one with no
     * current programme, gives DefaultError.
     */
    override fun getCurrentValvoroEpg(queueChannelData: QueueChannelData): Flow<DataState<EpgData>> =
        epgValvoroSource.getEpg(queueChannelData.channelId).map { epg ->
            epg.toEpgData(queueChannelData).firstOrNull { it.isCurrent() }
                ?.let { DataState.Data(it) } ?: DataState.Error.DefaultError
        }

    override fun getCurrentAndNextEpg(queueChannelData: QueueChannelData): Flow<DataState<PairEpgData>> =
        epgFlow(queueChannelData.channelId, queueChannelData.streamTimeZone).map { epg ->
            val list = epg.toEpgData(queueChannelData)
            // For example, with three programmes of which the second is current, the pair is
            // (second, third). If the current one is last, getOrNull makes the next one null.
            val index = list.indexOfFirst { it.isCurrent() }
            // When no programme is current, indexOfFirst returns -1, so DefaultError is emitted in
            // place of a pair.
            if (index < 0) DataState.Error.DefaultError
            else DataState.Data(PairEpgData(list[index], list.getOrNull(index + 1)))
        }

    /**
     * The same lookup as getCurrentAndNextEpg, but without the following programme.
     */
    override fun getCurrentEpg(queueChannelData: QueueChannelData): Flow<DataState<EpgData>> =
        epgFlow(queueChannelData.channelId, queueChannelData.streamTimeZone).map { epg ->
            epg.toEpgData(queueChannelData).firstOrNull { it.isCurrent() }
                ?.let { DataState.Data(it) } ?: DataState.Error.DefaultError
        }

    /**
     * Reads only what is stored and starts no load. Only the first row returned is mapped, and no
     * rows gives DefaultError.
     */
    override fun getEpgByTimeStamp(queueArchiveChannelData: QueueNextEpgData): Flow<DataState<EpgData>> =
        epgLocalSource.getEpgFromTime(queueArchiveChannelData.channelId, queueArchiveChannelData.timeStart).map { epg ->
            epg.firstOrNull()?.let {
                DataState.Data(
                    it.mapToEpgData(
                        timeDiff,
                        queueArchiveChannelData.streamTimeZone,
                        timeStrategy,
                        false,
                        queueArchiveChannelData.dayArchive
                    )
                )
            } ?: DataState.Error.DefaultError
        }

    /**
     * The older grouping layout; it always emits Data, even when the list is empty.
     */
    override fun getEpgForManyDaysOld(queueChannelData: QueueChannelData): Flow<DataState<List<EpgDayTypeDataOld>>> =
        epgFlow(queueChannelData.channelId, queueChannelData.streamTimeZone).map { epg ->
            DataState.Data(
                epg.mapToEpgLayoutDataOld(timeDiff, queueChannelData.streamTimeZone, timeStrategy, false, queueChannelData.dayArchive)
            )
        }

    /**
     * Always emits Data, even for an empty list; grouping into days happens in mapToEpgLayoutData.
     */
    override fun getEpgForManyDays(queueChannelData: QueueChannelData): Flow<DataState<List<EpgDayTypeData>>> =
        epgFlow(queueChannelData.channelId, queueChannelData.streamTimeZone).map { epg ->
            DataState.Data(
                epg.mapToEpgLayoutData(timeDiff, queueChannelData.streamTimeZone, timeStrategy, false, queueChannelData.dayArchive)
            )
        }

    /**
     * Always emits Data, even for an empty list; mapToEpgCurrentToDaily chooses which programmes
     * to include.
     */
    override fun getCurrentAndNextDailyEpg(queueChannelData: QueueChannelData): Flow<DataState<List<EpgData>>> =
        epgFlow(queueChannelData.channelId, queueChannelData.streamTimeZone).map { epg ->
            DataState.Data(
                epg.mapToEpgCurrentToDaily(timeDiff, queueChannelData.streamTimeZone, timeStrategy, false, queueChannelData.dayArchive)
            )
        }

    /**
     * A single read, not a Flow. The current time is shifted by timeDiff before the lookup, and
     * the result is null when no row matches or toSsaiDataOrNull yields null.
     */
    override suspend fun getCurrentSsai(channelId: Long): SsaiData? =
        epgLocalSource.getSsai(channelId, TimeUtil.getCurrentTime(timeDiff)).toSsaiDataOrNull()

    override fun dropAll() {
        // Stored rows are cleared in the background, so dropAll returns before they are gone,
        // while the valvoro source is dropped before the method returns.
        CoroutineScope(Dispatchers.IO).launch { epgLocalSource.clearAll() }
        epgValvoroSource.drop()
    }

    /**
     * Drops only the valvoro guide; the stored guide and its load times stay in place.
     */
    override fun dropValvoro() {
        epgValvoroSource.drop()
    }
}
