/*
 * Moshi model of a payment status response, whose code string is mapped to a PurchaseStatusCode.
 */
package alnera.ru.common.data.api.request.billing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfoParser(
    @Json(name = "code") val statusCode: String,
    @Json(name = "message") val message: String? = null,
) {
    fun getStatus(): PurchaseStatusCode {
        // Any code other than those of Pending or Succeeded, including unknown ones, is treated as
        // Cancel.
        return when (statusCode) {
            PurchaseStatusCode.Pending.code -> PurchaseStatusCode.Pending
            PurchaseStatusCode.Succeeded.code -> PurchaseStatusCode.Succeeded
            else -> PurchaseStatusCode.Cancel
        }
    }
}
