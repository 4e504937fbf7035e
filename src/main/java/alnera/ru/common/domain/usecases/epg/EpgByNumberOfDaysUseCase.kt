/*
 * A channel's programme guide grouped by day, as LiveData.
 */
package alnera.ru.common.domain.usecases.epg

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import alnera.ru.common.domain.models.epg.EpgDayTypeData
import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.DataState
import javax.inject.Inject

class EpgByNumberOfDaysUseCase @Inject constructor(
    private val epgRepository: EpgRepository
) {
    /**
     * asLiveData collects the repository's flow only while the LiveData has an active observer,
     * and stops a few seconds after the last one leaves; each call builds a new LiveData.
     */
    fun getAsLiveData(queueChannelData: QueueChannelData): LiveData<DataState<List<EpgDayTypeData>>> =
        epgRepository.getEpgForManyDays(queueChannelData).asLiveData()
}
