/*
 * Appends the device and app details each ad-measurement partner expects to an ad URL as query
 * parameters. Values are URL-encoded; the {gaid} macro is appended as it is, so the player's macro
 * substitution fills it in later.
 */
package alnera.ru.data.utils

import java.net.URLEncoder

private fun String.addParam(name: String, value: String?, encode: Boolean = true): String {
    if (value.isNullOrEmpty()) return this
    val separator = if (contains('?')) "&" else "?"
    val text = if (encode) URLEncoder.encode(value, "UTF-8") else value
    return "$this$separator$name=$text"
}

object RuformUrlAdds {
    fun replaceUrlFromParams(defaultUserAgent: String?, url: String, applicationId: String): String =
        url.addParam("ua", defaultUserAgent)
            .addParam("app_id", applicationId)
}

object NSKUrlAdds {
    fun replaceUrlFromParams(url: String, gaid: String): String =
        url.addParam("gaid", gaid, encode = false)
}

object INRAUrlAdds {
    fun replaceUrlFromParams(
        url: String,
        ipAddress: String?,
        deviceId: String,
        defaultUserAgent: String?,
        gaid: String,
        applicationId: String,
    ): String =
        url.addParam("ip", ipAddress)
            .addParam("device_id", deviceId)
            .addParam("ua", defaultUserAgent)
            .addParam("gaid", gaid, encode = false)
            .addParam("app_id", applicationId)
}

object HyperAudienceUrlAdds {
    fun replaceUrlFromParams(defaultUserAgent: String?, appName: String, url: String, applicationId: String): String =
        url.addParam("ua", defaultUserAgent)
            .addParam("app_name", appName)
            .addParam("app_id", applicationId)
}
