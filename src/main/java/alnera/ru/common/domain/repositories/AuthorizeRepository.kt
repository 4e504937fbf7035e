/*
 * Declares the authorization contract: a fingerprint submission that may return a region string
 * through a callback, a suspending profile check, a pin-code result flow, and mutable profile
 * fields.
 */
package alnera.ru.common.domain.repositories

import kotlinx.coroutines.flow.Flow

import alnera.ru.common.domain.models.RequestFingerprintData
import alnera.ru.common.domain.utils.DataState

interface AuthorizeRepository {
    fun sendFingerprint(
        requestFingerprintData: RequestFingerprintData,
        returnRegionIso: (String) -> Unit = {},
    )

    suspend fun profileAuthorize(): Boolean

    fun sendPinCode(code: String): Flow<DataState<Boolean>>

    var fingerPrint: String

    var profileToken: String

    var profileId: Long

    var profileEmail: String
}
