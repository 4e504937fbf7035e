/*
 * The app's handle on the store billing service: whether the user holds a subscription. No billing
 * service is served to this build, so the state stays unpaid.
 */
package alnera.ru.ctv.Billing.mvvm

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class Billing(private val context: Context) {

    private var hasSubscription = false

    fun isHaveSubscription(): Boolean = hasSubscription

    /**
     * True while a store purchase waits for its confirmation; no store purchase is made here.
     */
    val purchaseConfirmationInProgress: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The billing state once billing is set up for the activity: with no store service, purchases
     * go through the YooMoney web payment, and nothing is subscribed.
     */
    fun getLiveDataInitedBilling(activity: Activity): LiveData<BillingState> =
        MutableLiveData(BillingState(hasSubscription, EnumPaymentService.yooMoneyWebView))
}
