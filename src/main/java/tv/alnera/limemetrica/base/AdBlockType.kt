package tv.alnera.limemetrica.base

import tv.alnera.limemetrica.BasePurchaseEventsResources

/**
 * Ad block a purchase started from; value is the label in PurchaseEntryPoint.AdBlock details.
 */
enum class AdBlockType(val value: String) {
    Pre(BasePurchaseEventsResources.adBlockPre),
    Mid(BasePurchaseEventsResources.adBlockMid),
    Post(BasePurchaseEventsResources.adBlockPost),
    Pause(BasePurchaseEventsResources.adBlockPause),
    Exit(BasePurchaseEventsResources.adBlockExit)
}
