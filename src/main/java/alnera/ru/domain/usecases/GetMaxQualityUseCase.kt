/*
 * The highest stream quality the player may pick by itself: the traffic-saving limit on a mobile
 * network when the user asked to save traffic, otherwise the automatic limit. Both limits come
 * from the configuration (0 means no limit).
 */
package alnera.ru.domain.usecases

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.utils.models.Configuration

class GetMaxQualityUseCase(
    private val presetsRepository: PresetsRepository,
    private val configuration: Configuration,
) {
    operator fun invoke(isMobileNetwork: Boolean): Int {
        return if (isMobileNetwork && presetsRepository.mobilePriority) {
            presetsRepository.maxQualitySavingTraffic
        } else {
            presetsRepository.maxQualityAuto
        }
    }
}
