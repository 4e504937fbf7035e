/*
 * Holds only string constants, with no state, logic or required call order. Callers read the
 * values directly by name. The values mix Russian labels with lowercase Latin tokens.
 */
package tv.alnera.limemetrica

/**
 * Every member is a const val, so its text is copied into each use site at compile time. Code
 * compiled separately keeps the old text until it is rebuilt, and comparing by value cannot tell
 * apart members that hold equal strings.
 */
object BasePurchaseEventsResources {
    const val subscribedAlreadyName = "подписка уже оформлена"
    const val viewingSubscriptionName = "Просмотр подписки"
    const val successName = "успех"
    const val subscriptionDisableName = "Отмена подписки"
    const val windowName = "окно"
    const val subsEndedWindowName = "Окно об окончании подписки"
    /**
     * Differs from viewingSubscriptionName only in the case of its first letter, so a
     * case-insensitive comparison treats the two as equal.
     */
    const val viewSubscriptionName = "просмотр подписки"
    const val failureName = "провал"
    const val subscribingName = "Оформление подписки"
    const val resultName = "результат"
    const val anotherSubscriptionName = "канал доступен в другой подписке"
    const val paymentHuawei = "huawei"
    const val paymentGooglePlay = "google play"
    const val variableSku = "наличие подписки"
    const val subscriptionName = "subscription"
    /**
     * These three price-type values are Latin, while fullPriceSubscriptionName,
     * discountSubscriptionName and promoSubscriptionName near the end hold Russian text, so the
     * two sets never compare equal.
     */
    const val priceTypeFull = "full price"
    const val priceTypeDiscount = "discount"
    const val priceTypePromo = "promo"
    const val subscriptionsList = "список подписок"
    const val errorGroupAuth = "auth"
    const val errorGroupNetwork = "network"
    const val errorGroupProvider = "provider"
    const val errorGroupBilling = "billing"
    const val errorGroupClient = "client"
    const val errorGroupUser = "user"
    const val statusBilling = "статус"
    const val causeDialogClose = "причина закрытия"
    const val paymentPix = "pix"
    const val skuUnavailable = "подписка отсутствует"
    const val paymentFailed = "оплата не прошла"
    const val paymentYooMoney = "yoomoney"
    const val timeoutDialog = "таймаут"
    const val paymentMethodSbp = "sbp"
    const val paymentMethodCard = "bank_card"
    const val paymentMethodSber = "sberbank"
    const val purchaseBranchName = "purchase"
    const val successDisplayed = "успешно"
    const val qrErrorName = "ошибка загрузки QR-кода"
    const val idPurchase = "идентификатор подписки"
    const val typeError = "тип ошибки"
    const val buyPurchase = "Покупка подписки"
    const val errorDisplayed = "ошибка"
    /**
     * Holds the same text as errorDisplayed, so a lookup by value cannot tell these two apart.
     */
    const val basePurchaseEventsResourcesError = "ошибка"

    /**
     * Branch-name values use lowercase snake_case Latin, as purchaseBranchName above does. String
     * equality is case-sensitive, so a change in case or separator produces a different value.
     */
    const val searchBranchName = "search"
    const val channelListDemoBranchName = "channel_list_demo"
    const val channelListBranchName = "channel_list"
    const val cascadeOfferBranchName = "cascade_offer"
    const val feedBranchName = "feed"
    const val qualityBranchName = "quality"
    const val pushBranchName = "push"
    const val promoCodeBranchName = "promocode"
    const val bannerBranchName = "banner"
    const val vodCardBranchName = "vod_card"
    const val adBlockBranchName = "ad_block"
    const val subsScreenBranchName = "subs_screen"
    const val errorBranchName = "error"

    const val subscription = "подписка"

    const val dialogCauseAds = "диалог причин показа рекламы"
    const val screenSubs = "экран подписки"
    const val restoreSub = "Восстановить подписку"

    const val userMenu = "боковое меню"
    const val kinolenta = "лента"
    /**
     * Entry-point values are Latin tokens, unlike the Russian userMenu and kinolenta labels just
     * above.
     */
    const val subsScreenEntryPointTabBar = "tabbar"
    const val subsScreenEntryPointSidebar = "sidebar"
    const val subsScreenEntryPointSubsList = "subs_list"

    const val closeDialog = "закрыть"
    const val openDialogPurchaseDialog = "диалог причины показа"
    const val openDialogPurchaseIcon = "иконка подписки"

    const val removeAds = "disable ads"
    const val pickQuality = "выбор качества"
    const val showDialogCauseAds = "Открытие диалога причин показа рекламы"
    const val userProfile = "профиль пользователя"
    const val userWhereDid = "откуда пришел"
    const val closePremiumQr = "close premium qr"
    const val subsEventName = "subs"
    const val adsBlock = "рекламный блок"
    /**
     * The five ad-block position values are short Latin words, while adsBlock above is a Russian
     * label.
     */
    const val adBlockPre = "pre"
    const val adBlockMid = "mid"
    const val adBlockPost = "post"
    const val adBlockPause = "pause"
    const val adBlockExit = "exit"
    const val vodCard = "карточка VOD"
    const val vodPlayer = "плеер VOD"
    const val displayName = "показ"
    const val typeSubscriptionName = "тип подписки"
    const val cascadeOffer = "каскадный оффер"
    const val secondOffer = "второй оффер"
    const val fullPriceSubscriptionName = "полная цена"
    const val discountSubscriptionName = "скидка"
    const val promoSubscriptionName = "промо"
}
