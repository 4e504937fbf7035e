package tv.alnera.limemetrica.base

import tv.alnera.limemetrica.BasePurchaseEventsResources

/**
 * Screen a subscription was cancelled from; value is the label sent with the event.
 */
enum class SubsDisableSource(val value: String) {
    ScreenSubs(BasePurchaseEventsResources.screenSubs)
}
