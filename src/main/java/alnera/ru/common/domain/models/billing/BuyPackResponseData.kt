/*
 * Lists the results a pack purchase can report: sent, success, pending, promo activated, a URL or
 * bank deep link to open, an error, or a fragment to open, go back from or close.
 */
package alnera.ru.common.domain.models.billing

import androidx.fragment.app.Fragment

sealed interface BuyPackResponseData {
    object SberPayPaymentRequestSent : BuyPackResponseData

    object Success : BuyPackResponseData

    data class PaymentUrl(
        val url: String,
    ) : BuyPackResponseData

    data class LaunchBank(
        val deepLink: String,
    ) : BuyPackResponseData

    object SuccessActivatePromoCode : BuyPackResponseData

    object Pending : BuyPackResponseData

    /**
     * Built with no arguments, an error defaults to a Backend failure that has no message.
     */
    data class Error(
        val message: String? = null,
        val error: PurchaseErrorData = PurchaseErrorData.Backend(),
    ) : BuyPackResponseData

    data class OpenFragment(
        val fragment: Fragment
    ) : BuyPackResponseData

    data class OnBack(
        val fragment: Fragment
    ) : BuyPackResponseData

    data class CloseFragment(
        val fragment: Fragment
    ) : BuyPackResponseData
}
