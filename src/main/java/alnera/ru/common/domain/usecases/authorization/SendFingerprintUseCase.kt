/*
 * Sends the device fingerprint, after the device login that stores the profile id, email and
 * token (the user info that follows the fingerprint is the logged-in profile's); the callback gets
 * the region the server answers with.
 */
package alnera.ru.common.domain.usecases.authorization

import alnera.ru.common.domain.models.RequestFingerprintData
import alnera.ru.common.domain.repositories.AuthorizeRepository
import alnera.ru.common.domain.usecases.authorize.device.AuthorizeDeviceUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendFingerprintUseCase @Inject constructor(
    private val authorizeRepository: AuthorizeRepository
) {
    private val authorizeDeviceUseCase = AuthorizeDeviceUseCase(authorizeRepository)

    operator fun invoke(
        requestFingerprintData: RequestFingerprintData,
        returnRegionIso: (String) -> Unit = {},
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            authorizeDeviceUseCase()
            authorizeRepository.sendFingerprint(requestFingerprintData, returnRegionIso)
        }
    }
}
