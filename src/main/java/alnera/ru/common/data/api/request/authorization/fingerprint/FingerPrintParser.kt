/*
 * Fingerprint registration answer: the guid the device sends back later as Metric-Token.
 */
package alnera.ru.common.data.api.request.authorization.fingerprint

import com.squareup.moshi.Json

data class FingerPrintParser(
    @Json(name = "guid") val guid: String? = null,
)
