/*
 * A channel's programmes from the one on air to the end of the loaded guide.
 */
package alnera.ru.common.domain.usecases.epg

import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.DataState
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class CurrentToDailyEpgUseCase @Inject constructor(
    private val epgRepository: EpgRepository
) {
    operator fun invoke(queueChannelData: QueueChannelData): Flow<DataState<List<EpgData>>> =
        epgRepository.getCurrentAndNextDailyEpg(queueChannelData)
}
