package tv.alnera.limemetrica.base

import tv.alnera.limemetrica.BasePurchaseEventsResources

/**
 * Kind of subscription price; value is the Russian label sent with subscription events.
 */
enum class TypeSubscription(val value: String) {
    FullPrice(BasePurchaseEventsResources.fullPriceSubscriptionName),
    Discount(BasePurchaseEventsResources.discountSubscriptionName),
    Promo(BasePurchaseEventsResources.promoSubscriptionName)
}
