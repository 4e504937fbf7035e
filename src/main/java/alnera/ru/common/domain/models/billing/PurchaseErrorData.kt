/*
 * Classifies why a purchase failed: on the provider side, at the backend with an optional message,
 * on the client, or over the network with an optional API code.
 */
package alnera.ru.common.domain.models.billing

sealed interface PurchaseErrorData {

    data class Provider(
        val provider: PaymentProvider,
    ) : PurchaseErrorData

    data class Backend(
        val message: String? = null,
    ) : PurchaseErrorData

    data object Client : PurchaseErrorData

    data class Network(
        val apiCode: Int? = null,
    ) : PurchaseErrorData
}
