/*
 * The id of the showcase programme on air on a channel, or null while there is none. dispose
 * drops the showcase guide loaded for the previous channel.
 */
package alnera.ru.common.domain.usecases.epg

import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class CurrentValvoroEpgIdUseCase @Inject constructor(
    private val epgRepository: EpgRepository
) {
    operator fun invoke(queueChannelData: QueueChannelData): Flow<Long?> =
        epgRepository.getCurrentValvoroEpg(queueChannelData).map { (it as? DataState.Data)?.item?.id }

    fun dispose() {
        epgRepository.dropValvoro()
    }
}
