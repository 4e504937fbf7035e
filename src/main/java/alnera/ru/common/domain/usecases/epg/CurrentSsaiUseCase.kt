/*
 * Fetches the current SSAI data for a channel straight from EpgRepository, passing a null result
 * through unchanged.
 */
package alnera.ru.common.domain.usecases.epg

import alnera.ru.common.domain.models.epg.SsaiData
import alnera.ru.common.domain.repositories.EpgRepository
import javax.inject.Inject

class CurrentSsaiUseCase @Inject constructor(
    private val epgRepository: EpgRepository
) {

    suspend operator fun invoke(channelId: Long): SsaiData? {
        return epgRepository.getCurrentSsai(channelId)
    }
}
