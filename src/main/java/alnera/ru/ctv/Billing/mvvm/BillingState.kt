/*
 * The billing state once the billing service is set up: whether a subscription is held and the
 * payment service purchases go through.
 */
package alnera.ru.ctv.Billing.mvvm

import tv.alnera.androidbillingmodule.service.EnumPaymentService

data class BillingState(
    val isHasSubsribed: Boolean,
    val paymentService: EnumPaymentService,
)
