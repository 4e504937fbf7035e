/*
 * The id of the programme on air on a channel, or null while there is none.
 */
package alnera.ru.common.domain.usecases.epg

import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class CurrentEpgIdUseCase @Inject constructor(
    private val currentEpgUseCase: CurrentEpgUseCase
) {
    operator fun invoke(queueChannelData: QueueChannelData): Flow<Long?> =
        currentEpgUseCase.getFlow(queueChannelData).map { (it as? DataState.Data)?.item?.id }
}
