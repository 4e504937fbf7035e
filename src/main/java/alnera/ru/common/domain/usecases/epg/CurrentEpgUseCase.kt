/*
 * The programme on air on a channel: as LiveData for the channel rows, or once, as the first
 * loaded value (null when the guide has none).
 */
package alnera.ru.common.domain.usecases.epg

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class CurrentEpgUseCase @Inject constructor(
    private val epgRepository: EpgRepository
) {

    fun getFlow(queueChannelData: QueueChannelData): Flow<DataState<EpgData>> =
        epgRepository.getCurrentEpg(queueChannelData)

    fun getAsLiveData(queueChannelData: QueueChannelData): LiveData<DataState<EpgData>> =
        getFlow(queueChannelData).asLiveData()

    suspend fun getEpgData(queueChannelData: QueueChannelData): EpgData? {
        val state = getFlow(queueChannelData).first { it !is DataState.Loading }
        return (state as? DataState.Data)?.item
    }
}
