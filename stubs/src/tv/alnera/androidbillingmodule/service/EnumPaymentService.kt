// Stand-in for the billing library (tv.alnera.androidbillingmodule): the payment services a
// purchase can go through.
package tv.alnera.androidbillingmodule.service

enum class EnumPaymentService {
    google,
    huawei,
    yooMoneyWebView,
}
