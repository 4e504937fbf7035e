/*
 * The stored profile id of the authorized device.
 */
package alnera.ru.common.domain.usecases.authorize.device

import alnera.ru.common.domain.repositories.AuthorizeRepository
import javax.inject.Inject

class GetProfileIdUseCase @Inject constructor(
    private val authorizeRepository: AuthorizeRepository
) {
    operator fun invoke(): Long = authorizeRepository.profileId
}
