/*
 * The LimeMetrica sink that reports to AppMetrica: named events with their maps as they are, and
 * the purchase events as maps labelled with BasePurchaseEventsResources. It is the app's only sink,
 * so events meant for the own metrica (watching time) come here too. LimeMetrica hands its sinks no
 * ad callbacks (the app's ad statistics go through AdvertasingStatisticsReporter), so those are
 * empty here.
 */
package tv.alnera.limemetrica.appMetrica

import io.appmetrica.analytics.AppMetrica
import tv.alnera.limemetrica.BasePurchaseEventsResources
import tv.alnera.limemetrica.base.AdsAvailable
import tv.alnera.limemetrica.base.AdvertBlockType
import tv.alnera.limemetrica.base.AdvertShowType
import tv.alnera.limemetrica.base.BadSlotCause
import tv.alnera.limemetrica.base.BannerPosition
import tv.alnera.limemetrica.base.BaseMetrica
import tv.alnera.limemetrica.base.EpgSource
import tv.alnera.limemetrica.base.ErrorAds
import tv.alnera.limemetrica.base.LastViewedBanner
import tv.alnera.limemetrica.base.PriceType
import tv.alnera.limemetrica.base.PurchaseEntryPoint
import tv.alnera.limemetrica.base.PurchaseError
import tv.alnera.limemetrica.base.PurchasePayment
import tv.alnera.limemetrica.base.ShowEpgState
import tv.alnera.limemetrica.base.SubsDisableSource
import tv.alnera.limemetrica.base.TypeSubscription
import tv.alnera.limemetrica.common.MetricaMethods
import tv.alnera.limemetrica.base.bannerLevels
import tv.alnera.limemetrica.base.joinLevels

/**
 * tvMode is kept for isTvMode, while versionName is only used to build platform.
 */
class AppMetricaMetrica(private val tvMode: Boolean, versionName: String) : BaseMetrica {

    /**
     * Computed once at construction; the purchase, subscription, EPG and QR events add it under
     * the "platform" key, while maps given to the three reportEvent methods are passed on without
     * it.
     */
    override val platform: String = MetricaMethods.getPlatform(tvMode, versionName)

    /**
     * The three named-event methods all go to the same AppMetrica.reportEvent, so an event sent as
     * Yandex-only or own-only is reported exactly as a plain one.
     */
    override fun reportEvent(eventName: String, map: Map<String, Any>) = AppMetrica.reportEvent(eventName, map)

    override fun reportEventYandexMetricaOnly(eventName: String, map: Map<String, Any>) = AppMetrica.reportEvent(eventName, map)

    override fun reportEventOwnMetricaOnly(eventName: String, map: Map<String, Any>) = AppMetrica.reportEvent(eventName, map)

    /**
     * A successful purchase becomes one buyPurchase event. The price type, payment and payment
     * method are joined into one branch label. The entry point, its details and the levels of the
     * last viewed banner are spread into a single joinLevels call, so the entry point comes first,
     * then its details, then the banner levels.
     */
    override fun buyPurchaseSuccess(
        purchasePlan: String,
        purchaseId: String,
        priceType: PriceType,
        purchasePayment: PurchasePayment,
        purchaseEntryPoint: PurchaseEntryPoint,
        lastBanner: LastViewedBanner?,
    ) = AppMetrica.reportEvent(
        BasePurchaseEventsResources.buyPurchase,
        mapOf(
            BasePurchaseEventsResources.resultName to BasePurchaseEventsResources.successName,
            BasePurchaseEventsResources.subscription to purchasePlan,
            BasePurchaseEventsResources.idPurchase to purchaseId,
            BasePurchaseEventsResources.purchaseBranchName to
                joinLevels(priceType.value, purchasePayment.payment, purchasePayment.paymentMethod),
            BasePurchaseEventsResources.userWhereDid to joinLevels(
                purchaseEntryPoint.entryPoint, *purchaseEntryPoint.details().toTypedArray(), *bannerLevels(lastBanner).toTypedArray()
            ),
            "platform" to platform,
        )
    )

    /**
     * A failed purchase uses the same event name as a successful one and differs by the failure
     * result; its error label joins the error's group and code.
     */
    override fun buyPurchaseError(error: PurchaseError) = AppMetrica.reportEvent(
        BasePurchaseEventsResources.buyPurchase,
        mapOf(
            BasePurchaseEventsResources.resultName to BasePurchaseEventsResources.failureName,
            BasePurchaseEventsResources.typeError to joinLevels(error.group, error.code),
            "platform" to platform,
        )
    )

    /**
     * The result is the bare success label when error is null, and otherwise the failure label
     * joined with the error text, so a failed disable is still told apart from a success.
     */
    override fun subscriptionDisable(
        subsDisableSource: SubsDisableSource,
        typeSubscription: TypeSubscription,
        subId: String?,
        subName: String?,
        error: String?,
    ) = AppMetrica.reportEvent(
        BasePurchaseEventsResources.subscriptionDisableName,
        mapOf(
            BasePurchaseEventsResources.resultName to
                if (error == null) BasePurchaseEventsResources.successName else joinLevels(BasePurchaseEventsResources.failureName, error),
            BasePurchaseEventsResources.subscription to joinLevels(subName, subId),
            BasePurchaseEventsResources.typeSubscriptionName to typeSubscription.value,
            BasePurchaseEventsResources.userWhereDid to subsDisableSource.value,
            "platform" to platform,
        )
    )

    /**
     * The EPG shown or closed: where, the days shown and the channel ("name:id").
     */
    override fun reportEpg(
        epgSource: EpgSource, showEpgState: ShowEpgState, showedDays: List<Int>, channelId: Int, channelName: String?, isTvMode: Boolean,
    ) = AppMetrica.reportEvent(
        "EPG",
        mapOf(
            "источник" to epgSource.value,
            showEpgState.value to showedDays,
            "канал" to "$channelName:$channelId",
            "platform" to platform,
        )
    )

    /**
     * The map carries only the platform key.
     */
    override fun closeSubscriptionQr() =
        AppMetrica.reportEvent(BasePurchaseEventsResources.closePremiumQr, mapOf<String, Any>("platform" to platform))

    /**
     * Returns the flag given to the constructor.
     */
    override fun isTvMode(): Boolean = tvMode

    /**
     * Every ad callback from here to the end of the class has an empty body, so none of these
     * calls produces an AppMetrica event, whatever its arguments.
     */
    override fun sendRequest(blockName: String, blockId: String, isPortrait: String) {}
    override fun sendReceived(blockName: String, blockId: String, isPortrait: String) {}
    override fun sendBadReceived(blockName: String, blockId: String, isPortrait: String) {}
    override fun sendFirstQuartile(blockName: String, blockId: String) {}
    override fun sendMidQuartile(blockName: String, blockId: String) {}
    override fun sendThirdQuartile(blockName: String, blockId: String) {}
    override fun sendCompleteQuartile(blockName: String, blockId: String, isPortrait: String) {}
    override fun sendSlotAds(
        advertShowType: AdvertShowType, channelName: String, channelId: String, channelTimeZone: String,
        duration: Int?, adsAvailable: AdsAvailable, isOnline: Boolean, isPortrait: String,
    ) {}
    override fun sendSlotAdsBad(
        advertShowType: AdvertShowType, channelName: String, channelId: String, channelTimeZone: String,
        duration: Int?, adsAvailable: AdsAvailable, isOnline: Boolean, badSlotCause: BadSlotCause, isPortrait: String,
    ) {}
    override fun sendPurchase(blockName: String, blockId: String) {}
    override fun sendMoreDetails(blockName: String, blockId: String, isPortrait: String) {}
    override fun sendSkipped(blockName: String, blockId: String) {}
    override fun sendBackSkipped(blockName: String, blockId: String) {}
    override fun sendError(blockName: String, blockId: String, error: String, errorAds: ErrorAds) {}
    override fun showAdsStat(
        advertShowType: AdvertShowType, advertBlockType: AdvertBlockType, isOnline: Boolean?, channelName: String,
        channelId: String, blockName: String, blockId: String, isPortrait: String,
    ) {}
    override fun sendSlotAdsShow(isAdsWasShown: Boolean) {}
    override fun sendSlotBannerAds(isPortrait: Boolean, bannerPosition: BannerPosition) {}
    override fun sendSlotBannerAdsBad(isPortrait: Boolean, bannerPosition: BannerPosition, badSlotCause: BadSlotCause) {}
    override fun sendSlotBannerAdsShow(isAdsWasShown: Boolean) {}
}
