/*
 * Calls AdsPurchaiseReporter.buyPurchaseStore with a successful, a failed and a stateless
 * purchase. It then compares AppMetrica's recorded events, by name and parameters and in order,
 * with the expected list.
 */
package alnera.ru.ctv.Statitics

import alnera.ru.ctv.ApplicationCtv
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.androidbillingmodule.service.EnumPurchaseState
import tv.alnera.androidbillingmodule.service.SkuDetailData

@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class)
class AdsPurchaiseReporterTest {

    @Test
    fun purchaseOutcomesReachTheAppsSinkAsSuccessAndClassifiedError() {
        // Cleared first, so only these calls' events are compared.
        AppMetrica.reportedEvents.clear()
        // A successful promo SKU gives the SKU's title and id and "promo:google play" as the
        // purchase.
        AdsPurchaiseReporter.buyPurchaseStore(
            "order-1", EnumPurchaseState.OK, null, EnumPaymentService.google,
            SkuDetailData("pack-7", "Пакет Кино", "P1M", isHasPromo = true)
        )
        // NETWORK_ERROR gives the result "провал" with the error type "network" and no SKU fields.
        AdsPurchaiseReporter.buyPurchaseStore("order-2", EnumPurchaseState.NETWORK_ERROR, null, EnumPaymentService.google, null)
        // A null state records nothing: three calls, but only two events are expected.
        AdsPurchaiseReporter.buyPurchaseStore("order-3", null, null, EnumPaymentService.google, null)

        // Map equality ignores the order of the parameters, but the list of events must match in
        // order.
        assertEquals(
            listOf(
                "Покупка подписки" to mapOf(
                    "результат" to "успех", "подписка" to "Пакет Кино", "идентификатор подписки" to "pack-7",
                    "purchase" to "promo:google play", "откуда пришел" to "subs_screen:sidebar", "platform" to "android"
                ),
                "Покупка подписки" to mapOf("результат" to "провал", "тип ошибки" to "network", "platform" to "android")
            ),
            AppMetrica.reportedEvents.map { it.key to it.value }
        )
    }
}
