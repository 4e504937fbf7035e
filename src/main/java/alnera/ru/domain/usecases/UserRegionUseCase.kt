/*
 * The user's stored region code as a flow: it gives the value stored when collected.
 */
package alnera.ru.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import alnera.ru.domain.PresetsRepository

class UserRegionUseCase(
    private val presetsRepository: PresetsRepository,
) {
    fun getUserRegionFlow(): Flow<Int> = flow {
        emit(presetsRepository.getUserRegion())
    }
}
