/*
 * Declares the calls used to report purchase and subscription events, each with an empty default
 * body, so an implementing class can ignore any event it does not track. Only platform has no
 * default, so every implementation must supply it.
 */
package tv.alnera.limemetrica.base

interface BasePurchaseEvents {

    val platform: String

    fun buyPurchaseError(
        error: PurchaseError,
    ) {}

    fun buyPurchaseSuccess(
        purchasePlan: String,
        purchaseId: String,
        priceType: PriceType,
        purchasePayment: PurchasePayment,
        purchaseEntryPoint: PurchaseEntryPoint,
        lastBanner: LastViewedBanner?
    ) {}

    fun closeSubscriptionQr() {}

    /**
     * error is nullable, so the call can be made when there is no error text.
     */
    fun windowAboutEndedSubs(name: String, id: String, error: String?) {}

    fun restoreSubSuccess(name: String, id: String, restoreSubsPlace: RestoreSubsPlace) {}

    fun restoreSubError(error: String, restoreSubsPlace: RestoreSubsPlace) {}

    fun subscriptionSuccessResult(
        place: BuyPurchaseStbPlace, isAuthorized: Boolean,
        subName: String?, subId: String?,
        channelName: String?, channelId: String?
    ) {}

    /**
     * isAuthorized is a nullable Boolean here, unlike in subscriptionSuccessResult and
     * subscriptionViewStb, so a failure can be reported without a known authorization state.
     */
    fun subscriptionFailureResult(
        place: BuyPurchaseStbPlace,
        subName: String?, subId: String?, error: PurchaseStbState?,
        channelName: String?, channelId: String?, isAuthorized: Boolean?,
        ) {}

    fun subscriptionDisable(
        subsDisableSource: SubsDisableSource,
        typeSubscription: TypeSubscription,
        subId: String?, subName: String?, error: String?
    ) {}

    /**
     * Content fields and bannerName may be null, while subscriptionName and subscriptionId are
     * always required.
     */
    fun subscriptionViewing(
        contentName: String?, contentId: String?,
        place: BuyPurchasePlace, typeSubscription: TypeSubscription,
        subscriptionName: String, subscriptionId: String, bannerName: String?
    ) {}

    fun subscriptionViewStb(
        place: BuyPurchaseStbPlace, isAuthorized: Boolean,
        subName: String?, subId: String?,
        channelName: String?, channelId: String?
    ) {}

    fun buyPartnerSubs(targetAction: String, packName: String, packId: String, isPromoPrice: Boolean) {}

}
