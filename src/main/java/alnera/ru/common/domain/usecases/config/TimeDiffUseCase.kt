/*
 * The difference between the device clock and the server clock, in milliseconds.
 */
package alnera.ru.common.domain.usecases.config

import alnera.ru.common.domain.repositories.ConfigRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class TimeDiffUseCase @Inject constructor(
    private val configRepository: ConfigRepository
) {
    fun getTimeDiffFlow(): Flow<Long> = configRepository.getTimeDiffFlow()
}
