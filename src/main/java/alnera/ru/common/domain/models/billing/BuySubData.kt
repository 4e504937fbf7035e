/*
 * Carries what is needed to start a subscription purchase: every variant holds a SKU and the
 * PaymentMethods value fixed by its subclass, so callers choose the payment route by picking a
 * subclass. YooKassa variants add an optional email and promo code, and each adds its own extra: a
 * return deep link and phone for SberPay, a bank for SBP, a pack name for the card web view.
 */
package alnera.ru.common.domain.models.billing

sealed class BuySubData(
    val sku: String,
    val paymentMethods: PaymentMethods,
) {

    class HuaweiBuySubData(
        sku: String,
    ) : BuySubData(
        sku = sku,
        paymentMethods = PaymentMethods.Huawei,
    )

    class GoogleBuySubData(
        sku: String,
    ) : BuySubData(
        sku = sku,
        paymentMethods = PaymentMethods.Google,
    )

    /**
     * The parameter is typed as PaymentMethods.YooKassa, so only YooKassa methods can back these
     * variants.
     */
    sealed class YooMoneyBuySubData(
        val email: String?,
        val promoCode: String?,
        sku: String,
        paymentMethods: PaymentMethods.YooKassa,
    ) : BuySubData(sku, paymentMethods) {

        class SberPayBuySubData(
            sku: String,
            val returnDeepLink: String,
            email: String? = null,
            val phone: String? = null,
            promoCode: String? = null
        ) : YooMoneyBuySubData(
            sku = sku,
            paymentMethods = PaymentMethods.YooKassa.Sber,
            email = email,
            promoCode = promoCode
        )

        class SBPBSubData(
            sku: String,
            email: String? = null,
            val sbpBanks: BankData = BankData.TBank,
            promoCode: String? = null
        ) : YooMoneyBuySubData(
            sku = sku,
            paymentMethods = PaymentMethods.YooKassa.Sbp,
            email = email,
            promoCode = promoCode
        )

        class WebViewBuySubData(
            sku: String,
            val packName: String,
            email: String? = null,
            promoCode: String? = null
        ) : YooMoneyBuySubData(
            sku = sku,
            paymentMethods = PaymentMethods.YooKassa.Card,
            email = email,
            promoCode = promoCode
        )
    }
}
