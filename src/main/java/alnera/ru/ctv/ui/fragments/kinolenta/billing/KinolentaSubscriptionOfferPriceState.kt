/*
 * The price the kinolenta subscription offer shows: still loading, the YooMoney price of the pack
 * (from the pack data), or the store's price with its currency code.
 */
package alnera.ru.ctv.ui.fragments.kinolenta.billing

sealed interface KinolentaSubscriptionOfferPriceState {
    data object Loading : KinolentaSubscriptionOfferPriceState
    data object YooMoney : KinolentaSubscriptionOfferPriceState
    data class Store(val price: String, val currencyCode: String?) : KinolentaSubscriptionOfferPriceState
}
