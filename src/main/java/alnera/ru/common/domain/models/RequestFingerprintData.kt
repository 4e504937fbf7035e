/*
 * The device fingerprint sent to the server at start: app, device, platform and versions, the
 * request time, the user agent, the region, the connection type and the user's age and gender.
 * toJsonObject gives the request body.
 */
package alnera.ru.common.domain.models

import org.json.JSONObject

data class RequestFingerprintData(
    val pkg: String,
    val deviceId: String,
    val deviceType: String,
    val vendorModel: String,
    val platform: String,
    val os: String,
    val sdkVersion: String,
    val appVersion: Int,
    val isEmulator: Boolean,
    val requestTime: Long,
    val userAgent: String,
    val regionCode: String,
    val region: String,
    val connectionType: String = "",
    val user: User? = null,
) {
    fun toJsonObject(): JSONObject = JSONObject().apply {
        put("pkg", pkg)
        put("device_id", deviceId)
        put("device_type", deviceType)
        put("vendor_model", vendorModel)
        put("platform", platform)
        put("os", os)
        put("sdk_version", sdkVersion)
        put("app_version", appVersion)
        put("is_emulator", isEmulator)
        put("request_time", requestTime)
        put("user_agent", userAgent)
        put("region_code", regionCode)
        put("region", region)
        put("connection_type", connectionType)
        user?.let { put("user", it.toJsonObject()) }
    }
}
