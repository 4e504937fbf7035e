/*
 * Calls the authorization backend for device login, TV pin-code entry, fingerprint registration
 * and user-info loading. Each request gets a copy of the shared ApiClientConfig header map with
 * its X-Token value taken from XTokenUseCase, so only loginDevice writes to the shared map itself.
 * Device login results and fingerprint guids are saved through AuthorizeLocalSource, and the
 * user's region goes to PresetsRepository. Failures come back as a Boolean, a DataState error or a
 * log line rather than being thrown.
 */
package alnera.ru

import android.util.Log

import javax.inject.Inject

import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.api.request.authorization.device.DeviceAuthorizationService
import alnera.ru.common.data.api.request.authorization.fingerprint.FingerPrintService
import alnera.ru.common.data.api.request.authorization.tv.AuthorizationTVService
import alnera.ru.common.data.api.request.authorization.userInfo.UserInfoParser
import alnera.ru.common.data.api.request.authorization.userInfo.UserInfoService
import alnera.ru.common.domain.models.RequestFingerprintData
import alnera.ru.common.domain.repositories.presets.PresetsRepository
import alnera.ru.common.domain.utils.DataState
import alnera.ru.di.usecase.XTokenUseCase

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class AuthorizeRemoteSource @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val deviceAuthorizationService: DeviceAuthorizationService,
    private val authorizeLocalSource: AuthorizeLocalSource,
    private val authorizationTVService: AuthorizationTVService,
    private val fingerPrintService: FingerPrintService,
    private val userInfoService: UserInfoService,
    private val xTokenUseCase: XTokenUseCase,
    private val presetsRepository: PresetsRepository,
) {
    suspend fun loginDevice(): Boolean {
        return try {
            val response = deviceAuthorizationService.deviceAuthorize(getHeadersWithCorrectXToken(apiClientConfig.headersMap))
            // A missing body makes the !! throw, and the catch turns that into false.
            response.body()!!.let {
                authorizeLocalSource.setProfileId(it.profileId)
                authorizeLocalSource.setProfileEmail(it.email)
                authorizeLocalSource.setProfileToken(it.token)
                xTokenUseCase.setXToken(it.token)

                apiClientConfig.headersMap.also {
                    // Only the exact "X-Token" key is checked, and a token already in the shared
                    // map is never replaced here.
                    if (it["X-Token"] == null) {
                        it["X-Token"] = response.body()!!.token
                    }
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun sendPinCode(code: String): DataState.Error? {
        return try {
            val formBody = FormBody.Builder()
                .add("pincode", code)
                .build()
            val response = authorizationTVService.sendCode(getHeadersWithCorrectXToken(apiClientConfig.headersMap), formBody)
            // Null means the code was accepted.
            if (!response.isSuccessful) {
                val errStr = response.errorBody()!!.string()
                // Takes the "message" field of a JSON error body, so {"message":"wrong code"}
                // yields RequestError("wrong code"). An unparsable body throws and ends up as
                // NetworkError instead.
                val error = JSONObject(errStr).get("message").toString()
                DataState.Error.RequestError(error)
            } else null
        } catch (e: Exception) {
            DataState.Error.NetworkError(e.localizedMessage ?: "")
        }
    }

    suspend fun sendFingerprint(requestFingerprintData: RequestFingerprintData) {
        try {
            val requestBody = requestFingerprintData.toJsonObject().toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val fingerPrintId = authorizeLocalSource.getFingerPrint()
            // The guid saved by an earlier call is sent back as Metric-Token. With none stored,
            // the request goes without that header.
            val metricToken = fingerPrintId?.let { mapOf("Metric-Token" to it) } ?: emptyMap()
            // A returned guid replaces the stored one, and a null guid keeps the previous value.
            fingerPrintService.sendFingerprint(metricToken, requestBody).body()!!.guid?.let { authorizeLocalSource.setFingerPrint(it) }
        } catch (e: Exception) {
            // Errors are only logged, so callers never learn whether the fingerprint was sent.
            Log.i("sendFingerprint", e.localizedMessage ?: "")
        }
    }

    suspend fun loadUserInfo(): DataState<UserInfoParser> {
        return try {
            val response = userInfoService.loadUserInfo(getHeadersWithCorrectXToken(apiClientConfig.headersMap))
            if (response.isSuccessful) {
                val regionIso3166_2 = response.body()?.region?.regionIso3166_2
                // The region is saved only when it is present and non-empty, before the body is
                // returned.
                if (!regionIso3166_2.isNullOrEmpty()) {
                    presetsRepository.saveRegionIso3166_2(regionIso3166_2)
                }
                return DataState.Data(response.body()!!)
            } else {
                val errStr = response.errorBody()!!.string()
                val error = JSONObject(errStr).get("message").toString()
                DataState.Error.RequestError(error)
            }
        } catch (e: Exception) {
            DataState.Error.NetworkError(e.localizedMessage ?: "")
        }
    }

    /**
     * Works on a copy, so the shared header map keeps its value. Only when
     * findWithKeyCaseInsensitive returns a key is that entry set to the current token from
     * XTokenUseCase. Otherwise the copy equals the input.
     */
    private fun getHeadersWithCorrectXToken(targetHeaders: Map<String, String>): Map<String, String> {
        val headers = targetHeaders.toMutableMap()

        findWithKeyCaseInsensitive(headers, "x-token")?.let { correctKey ->
            headers[correctKey] = xTokenUseCase.getXToken()
        }

        return headers
    }
}
