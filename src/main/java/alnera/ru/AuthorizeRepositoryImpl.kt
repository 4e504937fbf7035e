/*
 * Authorization on top of the remote and local sources: device login, pin code entry and the
 * fingerprint go to the backend, the profile values live in the local source.
 */
package alnera.ru

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import alnera.ru.common.domain.models.RequestFingerprintData
import alnera.ru.common.domain.repositories.AuthorizeRepository
import alnera.ru.common.domain.utils.DataState

class AuthorizeRepositoryImpl(
    private val authorizeRemoteSource: AuthorizeRemoteSource,
    private val authorizeLocalSource: AuthorizeLocalSource,
) : AuthorizeRepository {

    /**
     * Sends the fingerprint, then loads the user info and hands its region code to
     * returnRegionIso when it has one.
     */
    override fun sendFingerprint(
        requestFingerprintData: RequestFingerprintData,
        returnRegionIso: (String) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            authorizeRemoteSource.sendFingerprint(requestFingerprintData)
            val userInfo = authorizeRemoteSource.loadUserInfo()
            if (userInfo is DataState.Data) {
                userInfo.item.region?.regionIso3166_2?.takeIf { it.isNotEmpty() }?.let(returnRegionIso)
            }
        }
    }

    override suspend fun profileAuthorize(): Boolean = authorizeRemoteSource.loginDevice()

    override fun sendPinCode(code: String): Flow<DataState<Boolean>> = flow {
        emit(DataState.Loading)
        emit(authorizeRemoteSource.sendPinCode(code) ?: DataState.Data(true))
    }

    override var fingerPrint: String
        get() = authorizeLocalSource.getFingerPrint().orEmpty()
        set(value) = authorizeLocalSource.setFingerPrint(value)

    override var profileToken: String
        get() = authorizeLocalSource.getProfileToken().orEmpty()
        set(value) = authorizeLocalSource.setProfileToken(value)

    override var profileId: Long
        get() = authorizeLocalSource.getProfileId()
        set(value) = authorizeLocalSource.setProfileId(value)

    override var profileEmail: String
        get() = authorizeLocalSource.getProfileEmail().orEmpty()
        set(value) = authorizeLocalSource.setProfileEmail(value)
}
