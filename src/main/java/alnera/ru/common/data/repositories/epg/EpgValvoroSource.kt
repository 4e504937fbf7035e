/*
 * The showcase programme guide of the ads module, kept in memory per channel; setEpg stores a
 * channel's schedule as it comes from the ads module, drop forgets all of it.
 */
package alnera.ru.common.data.repositories.epg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import tv.alnera.adsmodule.AdsModule
import alnera.ru.common.data.api.dto.EpgValvoroParser
import alnera.ru.common.data.database.entities.epg.EpgEntity
import alnera.ru.common.data.utils.epg.mapToEpgEntity

class EpgValvoroSource(
    val adsModule: AdsModule,
) {
    private val epg = MutableStateFlow<Map<Long, List<EpgEntity>>>(emptyMap())

    fun getEpg(channelId: Long): Flow<List<EpgEntity>> = epg.map { it[channelId].orEmpty() }

    fun setEpg(channelId: Long, schedule: List<EpgValvoroParser>) {
        epg.value = epg.value + (channelId to schedule.mapToEpgEntity(channelId))
    }

    fun drop() {
        epg.value = emptyMap()
    }
}
