/*
 * Sends the device fingerprint; the callback gets the region the server answers with.
 */
package alnera.ru.common.domain.usecases.authorization

import alnera.ru.common.domain.models.RequestFingerprintData
import alnera.ru.common.domain.repositories.AuthorizeRepository
import javax.inject.Inject

class SendFingerprintUseCase @Inject constructor(
    private val authorizeRepository: AuthorizeRepository
) {
    operator fun invoke(
        requestFingerprintData: RequestFingerprintData,
        returnRegionIso: (String) -> Unit = {},
    ) {
        authorizeRepository.sendFingerprint(requestFingerprintData, returnRegionIso)
    }
}
