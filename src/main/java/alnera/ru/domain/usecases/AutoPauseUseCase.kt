/*
 * The automatic pause settings: whether playback pauses after hours without user activity.
 */
package alnera.ru.domain.usecases

import io.reactivex.Flowable
import alnera.ru.domain.models.config.AutoPause
import alnera.ru.domain.repositories.AutoPauseRepository

class AutoPauseUseCase(
    private val autoPauseRepository: AutoPauseRepository,
) {
    fun getAutoPause(): Flowable<List<AutoPause>> = autoPauseRepository.getAutoPause()
}
