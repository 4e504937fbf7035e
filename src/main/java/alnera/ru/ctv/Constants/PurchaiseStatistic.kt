/*
 * Groups compile-time string labels, mostly Russian, as const members of a companion object, so
 * callers read them as PurchaiseStatistic.name without an instance. Because const values are
 * inlined at each use site, an edited string reaches a caller only after that caller is
 * recompiled.
 */
package alnera.ru.ctv.Constants

class PurchaiseStatistic {
    companion object {
        const val abTestPurchaise = "тест диалога причин показа рекламы"
        const val dialogCauseAds = "диалог причин показа рекламы"
        const val openDialogPurchase = "Подписка"
        const val openDialogPurchaseIcon = "иконка подписки"
        /**
         * Holds exactly the same text as reasonsPurchaseDialogName, so at runtime the two
         * constants produce the same label.
         */
        const val openDialogPurchaseDialog = "диалог причины показа"
        /**
         * Same text as sourceName, so an equality check on the string cannot tell which of the two
         * constants supplied it.
         */
        const val openDialogPurchaseSource = "источник"
        const val causeDialogClose = "причина закрытия"

        const val openPurchase = "Просмотр подписки"

        const val buyPurchase = "Покупка подписки"
        const val buyPurchaseName = "покупка"

        const val showDialogCauseAds = "Открытие диалога причин показа рекламы"
        const val sourceName = "источник"
        const val adsBlock = "рекламный блок"
        const val reasonsPurchaseDialogName = "диалог причины показа"

        const val qualityChoiceName = "выбор качества"
        const val timeoutDialog = "таймаут"
        const val removeAds = "отключить рекламу"
        const val closeDialog = "закрыть"
        const val pushName = "push"
        const val platform_name = "платформа"
        /**
         * The two platform values share the "android" prefix, so a prefix match on "android"
         * accepts both.
         */
        const val android_name = "android"
        const val android_tv_name = "android.tv"

        const val idPurchaise = "идентификатор подписки"
        const val marketName = "маркет"
        const val googleName = "google play"
        const val huaweiName = "huawei"
        const val yooMoneyName = "yoomoney"
        const val statusBilling = "статус"
        const val userWhereDid = "откуда пришел"
        const val summaryEventName = "summary"
        const val billingError = "ошибка billing"
        const val skuUnavailable = "подписка отстутсвует"
        const val variableSku = "наличие подписки"
        const val transferPurchase = "Перенос подписки"
        const val transferEventName = "успешно"
        const val transferError = "ошибка"

        const val userMenu = "боковое меню"
    }
}
