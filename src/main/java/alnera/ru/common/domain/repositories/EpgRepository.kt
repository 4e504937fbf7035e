/*
 * Declares the programme-guide lookups for channels, each keyed by QueueChannelData or
 * QueueNextEpgData and returned as a Flow of DataState. It also has a suspend lookup of a
 * channel's current SsaiData, setters for a time difference and a region code, and two drop
 * operations.
 */
package alnera.ru.common.domain.repositories

import kotlinx.coroutines.flow.Flow
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.EpgDayTypeData
import alnera.ru.common.domain.models.epg.EpgDayTypeDataOld
import alnera.ru.common.domain.models.epg.PairEpgData
import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.models.epg.QueueNextEpgData
import alnera.ru.common.domain.models.epg.SsaiData
import alnera.ru.common.domain.utils.DataState

interface EpgRepository {

    fun setTimeDiff(timeDiff: Long)

    fun setRegionCode(regionCode: Int)

    fun getCurrentValvoroEpg(queueChannelData: QueueChannelData): Flow<DataState<EpgData>>

    fun getCurrentAndNextEpg(queueChannelData: QueueChannelData): Flow<DataState<PairEpgData>>

    fun getCurrentEpg(queueChannelData: QueueChannelData): Flow<DataState<EpgData>>

    fun getEpgByTimeStamp(queueArchiveChannelData: QueueNextEpgData): Flow<DataState<EpgData>>

    /**
     * The Old and current multi-day variants differ only in the element type they emit.
     */
    fun getEpgForManyDaysOld(queueChannelData: QueueChannelData): Flow<DataState<List<EpgDayTypeDataOld>>>

    fun getEpgForManyDays(queueChannelData: QueueChannelData): Flow<DataState<List<EpgDayTypeData>>>

    fun getCurrentAndNextDailyEpg(queueChannelData: QueueChannelData): Flow<DataState<List<EpgData>>>

    /**
     * Returns null when no SSAI data is available; SsaiMacros.apply then returns the ad URL
     * unchanged.
     */
    suspend fun getCurrentSsai(channelId: Long): SsaiData?

    fun dropAll()

    fun dropValvoro()
}
