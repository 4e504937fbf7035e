/*
 * The app's handle on the store billing service: whether the user holds a subscription. No billing
 * service is served to this build, so the state stays unpaid.
 */
package alnera.ru.ctv.Billing.mvvm

import android.content.Context

class Billing(private val context: Context) {

    private var hasSubscription = false

    fun isHaveSubscription(): Boolean = hasSubscription
}
