/*
 * The app's billing. No store billing service is served here, so it answers unpaid: it reports no
 * subscription, and its initialisation reports the billing as not available.
 */
package alnera.ru.ctv.Billing.mvvm

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class Billing(private val context: Context) {

    fun isHaveSubscription(): Boolean = false

    fun getLiveDataInitedBilling(activity: Activity): LiveData<Boolean> = MutableLiveData(false)
}
