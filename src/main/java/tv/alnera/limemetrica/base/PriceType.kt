package tv.alnera.limemetrica.base

import tv.alnera.limemetrica.BasePurchaseEventsResources

/**
 * Price a subscription was bought at; value is the English label sent with a purchase.
 */
enum class PriceType(val value: String) {
    Full(BasePurchaseEventsResources.priceTypeFull),
    Discount(BasePurchaseEventsResources.priceTypeDiscount),
    Promo(BasePurchaseEventsResources.priceTypePromo)
}
