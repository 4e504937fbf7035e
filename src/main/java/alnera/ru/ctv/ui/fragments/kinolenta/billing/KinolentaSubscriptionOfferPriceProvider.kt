/*
 * Gives the kinolenta subscription offer its price from the billing state: YooMoney payments take the
 * pack's price; a store's price is loading until the store gives it (no store is served here).
 */
package alnera.ru.ctv.ui.fragments.kinolenta.billing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Billing.mvvm.BillingState
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class KinolentaSubscriptionOfferPriceProvider(private val billing: Billing) {

    val priceState: MutableState<KinolentaSubscriptionOfferPriceState> = mutableStateOf(KinolentaSubscriptionOfferPriceState.Loading)

    @Suppress("UNUSED_PARAMETER")
    fun observe(owner: LifecycleOwner, state: BillingState) {
        priceState.value = if (state.paymentService == EnumPaymentService.yooMoneyWebView) {
            KinolentaSubscriptionOfferPriceState.YooMoney
        } else {
            KinolentaSubscriptionOfferPriceState.Loading
        }
    }
}
