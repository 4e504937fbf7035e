// Stand-in for the billing library (tv.alnera.androidbillingmodule): the store's description of a
// subscription product.
package tv.alnera.androidbillingmodule.service

data class SkuDetailData(
    val productId: String,
    val title: String,
    val subscriptionPeriod: String,
    val isHasPromo: Boolean,
)
