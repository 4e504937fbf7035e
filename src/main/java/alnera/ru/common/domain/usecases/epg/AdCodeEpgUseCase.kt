/*
 * The ad category code of the programme on air on a channel, as LiveData; "" while there is
 * none.
 */
package alnera.ru.common.domain.usecases.epg

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.DataState
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class AdCodeEpgUseCase @Inject constructor(
    private val epgRepository: EpgRepository
) {
    fun getAsLivedata(queueChannelData: QueueChannelData): LiveData<String> =
        epgRepository.getCurrentEpg(queueChannelData)
            .map { (it as? DataState.Data)?.item?.adCode ?: "" }
            .asLiveData()
}
