/*
 * Checks whether the device's profile is authorized.
 */
package alnera.ru.common.domain.usecases.authorize.device

import alnera.ru.common.domain.repositories.AuthorizeRepository
import javax.inject.Inject

/**
 * Hands back profileAuthorize's answer; SendFingerprintUseCase runs it before sending the
 * fingerprint and ignores the result.
 */
class AuthorizeDeviceUseCase @Inject constructor(
    private val authorizeRepository: AuthorizeRepository
) {
    suspend operator fun invoke(): Boolean = authorizeRepository.profileAuthorize()
}
