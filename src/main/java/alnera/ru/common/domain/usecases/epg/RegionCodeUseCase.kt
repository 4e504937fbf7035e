/*
 * Sets the user's region code for the guide and playlist requests.
 */
package alnera.ru.common.domain.usecases.epg

import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.repositories.PlaylistRepository
import javax.inject.Inject

class RegionCodeUseCase @Inject constructor(
    private val epgRepository: EpgRepository,
    private val playlistRepository: PlaylistRepository,
) {
    operator fun invoke(regionCode: Int) {
        epgRepository.setRegionCode(regionCode)
        playlistRepository.regionCode = regionCode
    }
}
