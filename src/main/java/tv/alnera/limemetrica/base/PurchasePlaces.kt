package tv.alnera.limemetrica.base

import tv.alnera.limemetrica.BasePurchaseEventsResources

/**
 * Place a subscription was restored from; value is the label sent with the event.
 */
enum class RestoreSubsPlace(val value: String) {
    ScreenSubs(BasePurchaseEventsResources.screenSubs),
    UserMenu(BasePurchaseEventsResources.userMenu)
}

/**
 * Place a subscription screen was opened from on a set-top box; value is the label sent.
 */
enum class BuyPurchaseStbPlace(val value: String) {
    UserMenu(BasePurchaseEventsResources.userMenu),
    AdsBlock(BasePurchaseEventsResources.adsBlock),
    PickQuality(BasePurchaseEventsResources.pickQuality)
}

/**
 * Place a subscription was viewed from; value is the label sent.
 */
enum class BuyPurchasePlace(val value: String) {
    UserMenu(BasePurchaseEventsResources.userMenu),
    AdsBlock(BasePurchaseEventsResources.adsBlock),
    PickQuality(BasePurchaseEventsResources.pickQuality),
    VodCard(BasePurchaseEventsResources.vodCard),
    VodPlayer(BasePurchaseEventsResources.vodPlayer)
}

/**
 * Why a set-top box purchase failed; value is the label sent.
 */
enum class PurchaseStbState(val value: String) {
    SkuUnavailable(BasePurchaseEventsResources.skuUnavailable),
    PaymentFailed(BasePurchaseEventsResources.paymentFailed),
    QrError(BasePurchaseEventsResources.qrErrorName),
    Timeout(BasePurchaseEventsResources.timeoutDialog)
}
