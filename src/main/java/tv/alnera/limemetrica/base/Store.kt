package tv.alnera.limemetrica.base

import tv.alnera.limemetrica.BasePurchaseEventsResources

/**
 * Payment store of a purchase; value is the label PurchasePayment reports.
 */
enum class Store(val value: String) {
    Huawei(BasePurchaseEventsResources.paymentHuawei),
    Google(BasePurchaseEventsResources.paymentGooglePlay),
    YooMoney(BasePurchaseEventsResources.paymentYooMoney),
    Pix(BasePurchaseEventsResources.paymentPix)
}
