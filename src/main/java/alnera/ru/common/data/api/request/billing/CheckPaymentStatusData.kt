/*
 * Carries the outcome of a purchase check: its status, the product sku and optional error details.
 */
package alnera.ru.common.data.api.request.billing

import alnera.ru.common.domain.models.billing.PurchaseErrorData

data class CheckPaymentStatusData(
    val purchaseStatusCode: PurchaseStatusCode,
    val sku: String,
    val error: PurchaseErrorData? = null)
