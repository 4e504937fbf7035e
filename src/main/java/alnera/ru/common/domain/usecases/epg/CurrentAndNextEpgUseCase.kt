/*
 * The programme on air on a channel and the next one, as LiveData.
 */
package alnera.ru.common.domain.usecases.epg

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import alnera.ru.common.domain.models.epg.PairEpgData
import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.DataState
import javax.inject.Inject

class CurrentAndNextEpgUseCase @Inject constructor(
    private val epgRepository: EpgRepository
) {
    fun getAsLiveData(queueChannelData: QueueChannelData): LiveData<DataState<PairEpgData>> =
        epgRepository.getCurrentAndNextEpg(queueChannelData).asLiveData()
}
