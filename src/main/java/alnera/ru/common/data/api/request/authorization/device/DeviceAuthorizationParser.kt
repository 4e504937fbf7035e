/*
 * Device login answer: the profile created or found for this device and its API token.
 */
package alnera.ru.common.data.api.request.authorization.device

import com.squareup.moshi.Json

data class DeviceAuthorizationParser(
    @Json(name = "profile_id") val profileId: Long,
    @Json(name = "email") val email: String = "",
    @Json(name = "token") val token: String,
)
