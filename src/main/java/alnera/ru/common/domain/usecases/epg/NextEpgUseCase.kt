/*
 * The programme that follows a given start time on a channel, as LiveData.
 */
package alnera.ru.common.domain.usecases.epg

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.QueueNextEpgData
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.DataState
import javax.inject.Inject

class NextEpgUseCase @Inject constructor(
    private val epgRepository: EpgRepository
) {
    fun getAsLiveData(queueNextEpgData: QueueNextEpgData): LiveData<DataState<EpgData?>> =
        epgRepository.getEpgByTimeStamp(queueNextEpgData).asLiveData()
}
