/*
 * Payment states as the payment status response names them in its code field.
 */
package alnera.ru.common.data.api.request.billing

enum class PurchaseStatusCode(val code: String) {
    Pending("pending"),
    Succeeded("succeeded"),
    Cancel("canceled"),
}
