/*
 * Turns billing outcomes and subscription-screen actions into LimeMetrica analytics events, and
 * logs each one through LogD before sending it. The purchase entry points drop calls that lack a
 * status. They then either build a success event from pack or SKU data through
 * reportPurchaseSuccess, or pick a PurchaseError through classifyPurchaseError and its
 * per-provider tables and send it through reportPurchaseError. The object keeps no mutable state
 * of its own; it only reads the last viewed banner from InfoBannerManager when it sends a success
 * event. The disable, transfer, dialog and QR reporters wrap their work in try/catch, so an
 * Exception thrown while reporting is printed instead of reaching the caller.
 */
package alnera.ru.ctv.Statitics

import alnera.ru.ctv.banners.InfoBannerManager
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD

import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.androidbillingmodule.service.EnumPurchaseState
import tv.alnera.androidbillingmodule.service.SkuDetailData
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.LastViewedBanner
import tv.alnera.limemetrica.base.PriceType
import tv.alnera.limemetrica.base.PurchaseEntryPoint
import tv.alnera.limemetrica.base.PurchaseError
import tv.alnera.limemetrica.base.PurchasePayment
import tv.alnera.limemetrica.base.SubsDisableSource
import tv.alnera.limemetrica.base.TypeSubscription

/**
 * Тонкая прослойка над [LimeMetrica.PurchaseEvents] для покупочных событий.
 * Маппит колбеки биллинга в типы limemetrica.
 */
object AdsPurchaiseReporter {

    private const val TAG = "PurchaseReporter"
    /**
     * Placeholder sent when a plan name, purchase id or disable-sub error is null or blank, so
     * those metrics fields are not sent empty.
     */
    private const val STUB_UNKNOWN = "unknown"

    /**
     * Регистрирует исход покупки у YooMoney провайдера. На [EnumPurchaseState.OK]
     * шлёт событие успешной покупки, иначе — событие ошибки.
     */
    @JvmStatic
    fun buyPurchaseYooMany(
        idPurchase: String?,
        status: EnumPurchaseState?,
        purchaseEntryPoint: PurchaseEntryPoint?,
        enumPaymentService: EnumPaymentService?,
        packData: PackData?,
    ) {
        // Both values are required here: the success path needs the service for the payment
        // mapping. A call missing either is only logged and produces no event.
        if (status == null || enumPaymentService == null) {
            LogD.d(TAG, "buyPurchase dropped: status=$status service=$enumPaymentService")
            return
        }
        if (status == EnumPurchaseState.OK) {
            // A missing pack still produces a success event. The gap is only logged, and the plan
            // and id fall back to STUB_UNKNOWN below.
            if (packData == null) {
                LogD.d(TAG, "buyPurchase: pack not resolved, id=$idPurchase service=$enumPaymentService")
            }
            // Blank strings count as missing, so nameRu = "" sends plan "unknown". Promo is chosen
            // only when promoAvailable is exactly true, so a null pack gives Full.
            reportPurchaseSuccess(
                purchasePlan = packData?.nameRu?.takeIf { it.isNotBlank() } ?: STUB_UNKNOWN,
                purchaseId = packData?.packId?.takeIf { it.isNotBlank() } ?: STUB_UNKNOWN,
                priceType = if (packData?.promoAvailable == true) PriceType.Promo else PriceType.Full,
                entryPoint = purchaseEntryPoint,
                service = enumPaymentService,
            )
        } else {
            // Every status other than OK, including a user cancel, is reported as an error;
            // classifyPurchaseError decides its group.
            reportPurchaseError(classifyPurchaseError(status, enumPaymentService), status, enumPaymentService)
        }
    }

    /**
     * Регистрирует исход Google/Huawei покупки. На [EnumPurchaseState.OK]
     * шлёт событие успешной покупки, иначе — событие ошибки.
     */
    @JvmStatic
    fun buyPurchaseStore(
        idPurchase: String?,
        status: EnumPurchaseState?,
        purchaseEntryPoint: PurchaseEntryPoint?,
        enumPaymentService: EnumPaymentService?,
        skuDetailData: SkuDetailData?,
    ) {
        if (status == null || enumPaymentService == null) {
            LogD.d(TAG, "buyPurchaseStore dropped: status=$status service=$enumPaymentService")
            return
        }
        if (status == EnumPurchaseState.OK) {
            if (skuDetailData == null) {
                LogD.d(TAG, "buyPurchaseStore: skuDetails not resolved, id=$idPurchase service=$enumPaymentService")
            }
            // The plan is the SKU title, else its subscription period, else unknown. The id is
            // productId, else the idPurchase argument, else unknown. For example, skuDetailData =
            // null with idPurchase = "abc" sends plan unknown and id abc.
            reportPurchaseSuccess(
                purchasePlan = skuDetailData?.title?.takeIf { it.isNotBlank() }
                    ?: skuDetailData?.subscriptionPeriod?.takeIf { it.isNotBlank() }
                    ?: STUB_UNKNOWN,
                purchaseId = skuDetailData?.productId?.takeIf { it.isNotBlank() }
                    ?: idPurchase?.takeIf { it.isNotBlank() }
                    ?: STUB_UNKNOWN,
                priceType = if (skuDetailData?.isHasPromo == true) PriceType.Promo else PriceType.Full,
                entryPoint = purchaseEntryPoint,
                service = enumPaymentService,
            )
        } else {
            reportPurchaseError(classifyPurchaseError(status, enumPaymentService), status, enumPaymentService)
        }
    }

    private fun reportPurchaseSuccess(
        purchasePlan: String,
        purchaseId: String,
        priceType: PriceType,
        entryPoint: PurchaseEntryPoint?,
        service: EnumPaymentService,
    ) {
        val purchasePayment = mapPurchasePayment(service)
        // With no entry point, the success is attributed to the sidebar of the subscription
        // screen.
        val entryPointData = entryPoint ?: PurchaseEntryPoint.SubsScreen.Sidebar
        // The banner is read at send time, so the event carries whichever banner InfoBannerManager
        // holds when the purchase completes.
        val lastViewedBanner = InfoBannerManager.getLastViewedBanner()
        // The payment appears as payment:method only when paymentMethod is non-null; otherwise it
        // is just the payment value.
        LogD.d(
            TAG,
            "buyPurchaseSuccess -> plan=$purchasePlan id=$purchaseId " +
                "priceType=${priceType.value} payment=${purchasePayment.payment}${purchasePayment.paymentMethod?.let { ":$it" } ?: ""} " +
                "entryPoint=${entryPointData.entryPoint} details=${entryPointData.details()} " +
                "lastBanner=$lastViewedBanner",
        )
        LimeMetrica.PurchaseEvents.buyPurchaseSuccess(
            purchasePlan = purchasePlan,
            purchaseId = purchaseId,
            priceType = priceType,
            purchasePayment = purchasePayment,
            purchaseEntryPoint = entryPointData,
            lastViewedBanner = lastViewedBanner,
        )
    }

    /**
     * Регистрирует исход покупки в виде фиксированной ошибки limemetrica.
     */
    @JvmStatic
    fun buyPurchaseError(status: EnumPurchaseState?, enumPaymentService: EnumPaymentService?) {
        // Unlike the buy methods, this one accepts a null service, and classifyPurchaseError then
        // uses its null branch.
        if (status == null) {
            LogD.d(TAG, "buyPurchaseError dropped: status=$status")
            return
        }
        reportPurchaseError(classifyPurchaseError(status, enumPaymentService), status, enumPaymentService)
    }

    private fun reportPurchaseError(error: PurchaseError, status: EnumPurchaseState, service: EnumPaymentService?) {
        // Only the PurchaseError reaches LimeMetrica; status and service appear in this log line
        // alone.
        LogD.d(TAG, "buyPurchaseError -> group=${error.group} code=${error.code} status=$status service=$service")
        LimeMetrica.PurchaseEvents.buyPurchaseError(error)
    }

    /**
     * Сопоставляет источник внешней ссылки на покупку с точкой входа покупки.
     */
    @JvmStatic
    fun entryPointFromDeepLinkSource(source: String?): PurchaseEntryPoint = when (source) {
        "banner" -> PurchaseEntryPoint.SubsScreen.Banner
        else -> PurchaseEntryPoint.SubsScreen.Push
    }

    /**
     * This is an exhaustive when over the enum with no else branch, so adding a payment service
     * stops it compiling until the new service is mapped here.
     */
    private fun mapPurchasePayment(service: EnumPaymentService): PurchasePayment = when (service) {
        EnumPaymentService.huawei -> PurchasePayment.Huawei
        EnumPaymentService.google -> PurchasePayment.Google
        EnumPaymentService.yooMoneyWebView -> PurchasePayment.YooKassa.YooKassaCard
    }

    private fun classifyPurchaseError(
        status: EnumPurchaseState,
        service: EnumPaymentService?,
    ): PurchaseError {
        // This check runs before any provider table is consulted, so STORE_UNAVAILABLE is a Client
        // error for every service, including null.
        if (status == EnumPurchaseState.STORE_UNAVAILABLE) return PurchaseError.Client()
        return when (service) {
            EnumPaymentService.google -> classifyGoogleError(status)
            EnumPaymentService.huawei -> classifyHuaweiError(status)
            EnumPaymentService.yooMoneyWebView -> classifyYooMoneyError(status)
            // When the service is unknown, only NO_WEBVIEW and NO_BANK are recognised, as Client
            // errors. Every other status becomes Billing tagged as unclassified.
            null -> when (status) {
                EnumPurchaseState.NO_WEBVIEW,
                EnumPurchaseState.NO_BANK,
                -> PurchaseError.Client()
                else -> PurchaseError.Billing(unclassified(status))
            }
        }
    }

    /**
     * Statuses here are matched by name. Billing() with no argument marks a known billing failure,
     * while the else branch tags the status name through unclassified.
     */
    private fun classifyGoogleError(status: EnumPurchaseState): PurchaseError = when (status) {
        EnumPurchaseState.USER_CANCEL -> PurchaseError.User()
        EnumPurchaseState.NETWORK_ERROR -> PurchaseError.Network()
        EnumPurchaseState.AUTH_ON_GOOGLE_SERVICES_ERROR -> PurchaseError.Auth()
        EnumPurchaseState.DEVELOPER_ERROR,
        EnumPurchaseState.GOOGLE_LAUNCH_FAILED,
        -> PurchaseError.Client()
        EnumPurchaseState.GOOGLE_SERVICE_DISCONNECTED,
        EnumPurchaseState.GOOGLE_BILLING_UNAVAILABLE,
        EnumPurchaseState.FAILED,
        EnumPurchaseState.GOOGLE_ACKNOWLEDGE_FAILED,
        EnumPurchaseState.GOOGLE_FEATURE_NOT_SUPPORTED,
        EnumPurchaseState.ITEM_NOT_SUPPORT,
        EnumPurchaseState.ALREADY_OWNED,
        EnumPurchaseState.NOT_OWNED,
        EnumPurchaseState.GOOGLE_NO_PURCHASES_RETURNED,
        -> PurchaseError.Billing()
        else -> PurchaseError.Billing(unclassified(status))
    }

    // Сопоставление по порядковому номеру состояния.
    private fun classifyHuaweiError(status: EnumPurchaseState): PurchaseError = when (status.ordinal) {
        // The numbers are positions in the declaration order of EnumPurchaseState. Inserting or
        // reordering constants there changes which group a status lands in, and any unlisted
        // position becomes unclassified Billing.
        11 -> PurchaseError.User()
        2 -> PurchaseError.Network()
        6, 9, 10, 18, 25, 26 -> PurchaseError.Billing()
        7, 16, 27 -> PurchaseError.Client()
        17 -> PurchaseError.Auth()
        else -> PurchaseError.Billing(unclassified(status))
    }

    // Сопоставление по порядковому номеру состояния.
    private fun classifyYooMoneyError(status: EnumPurchaseState): PurchaseError = when (status.ordinal) {
        // This table uses the same ordinal scheme as the Huawei one. It is the only table that can
        // return Provider.
        11, 30 -> PurchaseError.User()
        2, 4 -> PurchaseError.Network()
        1 -> PurchaseError.Auth()
        6, 13, 14 -> PurchaseError.Client()
        3, 12, 28, 29, 31 -> PurchaseError.Provider()
        else -> PurchaseError.Billing(unclassified(status))
    }

    /**
     * The tag is built from the lowercased constant name, so USER_CANCEL gives
     * unclassified:user_cancel.
     */
    private fun unclassified(status: EnumPurchaseState) =
        "unclassified:${status.name.lowercase()}"

    /**
     * Сообщает об отключении подписки: источник, тип подписки и пакет —
     * либо причина ошибки.
     */
    @JvmStatic
    fun sendDisableSub(pack: PackData?, error: String?) {
        try {
            val packId = pack?.packId?.takeIf { it.isNotBlank() }
            val nameRu = pack?.nameRu?.takeIf { it.isNotBlank() }
            // reportError stays null only when no error was passed and the pack has both a
            // non-blank id and a non-blank nameRu. Otherwise a null or blank error becomes
            // unknown. For example, error = null with a blank nameRu reports error unknown.
            val reportError = if (error == null && packId != null && nameRu != null) null
                else error?.takeIf { it.isNotBlank() } ?: STUB_UNKNOWN
            // A null pack counts as FullPrice.
            val subscriptionType = if (pack?.promoAvailable == true) TypeSubscription.Promo
                else TypeSubscription.FullPrice
            LogD.d(
                TAG,
                "disableSub -> source=${SubsDisableSource.ScreenSubs.value} type=${subscriptionType.value} " +
                    if (reportError == null) "sub=$nameRu : $packId" else "error=$reportError",
            )
            // The source is always ScreenSubs. The pack fields are filled only when reportError is
            // null; on the error branch both are null and only error carries a value.
            LimeMetrica.PurchaseEvents.disableSub(
                currentSource = SubsDisableSource.ScreenSubs,
                typeSubscription = subscriptionType,
                subs = if (reportError == null) packId else null,
                subsId = if (reportError == null) nameRu else null,
                error = reportError,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Сообщает о переносе подписки: идентификатор и наименование пакета,
     * отметка об успехе или ошибке и платформа.
     */
    @JvmStatic
    fun transferPurchase(packId: String?, packName: String?, error: String?, isTvChannel: Boolean) {
        try {
            // Insertion-ordered maps keep the keys in the order they are built here, in both the
            // log and the reported event.
            val summary = linkedMapOf<String, String>()
            // Exactly one of the success and error keys is set. Any non-null error, even an empty
            // one, takes the error branch.
            if (error == null)
                summary["успешно"] = "$packName:$packId"
            else
                summary["ошибка"] = error

            val data = linkedMapOf<String, Any>()
            data["summary"] = summary
            // Adds a key of the form name:id with an empty value. Null arguments are interpolated
            // as the text null, giving null:null.
            data["$packName:$packId"] = ""

            // summary was already placed in data, but data holds the same map object, so this
            // platform entry still appears in the reported event.
            summary["платформа"] = platformName(isTvChannel)

            LogD.d(TAG, "Перенос подписки -> $data")
            LimeMetrica.reportEvent("Перенос подписки", data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Сообщает об открытии диалога покупки подписки.
     */
    @JvmStatic
    fun openDialogPurchase(purchaseEntryPoint: PurchaseEntryPoint?, isTvMode: Boolean) {
        try {
            val data = linkedMapOf<String, String>()
            // The source key is omitted for null and for any entry point that sourceValue does not
            // cover; the platform key is always set.
            val source = sourceValue(purchaseEntryPoint)
            if (source != null) {
                data["источник"] = source
            }
            data["платформа"] = platformName(isTvMode)
            LogD.d(TAG, "Просмотр подписки -> $data")
            LimeMetrica.reportEvent("Просмотр подписки", data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Сообщает о закрытии экрана подписки с QR-кодом.
     */
    @JvmStatic
    fun closeSubscriptionQr() {
        try {
            LogD.d(TAG, "closeSubscriptionQr")
            LimeMetrica.PurchaseEvents.closeSubscriptionQr()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** значение платформы: TV-режим или обычный Android. */
    private fun platformName(isTvMode: Boolean): String = if (isTvMode) "android.tv" else "android"
    /** Значение источника: название места, из которого пользователь попал на экран покупки. */
    private fun sourceValue(purchaseEntryPoint: PurchaseEntryPoint?): String? = when (purchaseEntryPoint) {
        is PurchaseEntryPoint.SubsScreen.Sidebar -> "боковое меню"
        is PurchaseEntryPoint.SubsScreen.Tabbar -> "таббар"
        is PurchaseEntryPoint.SubsScreen.SubsList -> "таббар"
        is PurchaseEntryPoint.SubsScreen.AdBlock -> "рекламный блок"
        is PurchaseEntryPoint.SubsScreen.Quality -> "выбор качества"
        is PurchaseEntryPoint.SubsScreen.Push -> "push"
        is PurchaseEntryPoint.SubsScreen.Banner -> "banner"
        is PurchaseEntryPoint.SubsScreen.Feed -> "лента"
        else -> null
    }
}
