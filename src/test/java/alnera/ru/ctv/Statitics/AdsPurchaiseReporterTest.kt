package alnera.ru.ctv.Statitics

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.androidbillingmodule.service.EnumPurchaseState
import tv.alnera.androidbillingmodule.service.SkuDetailData
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.BaseMetrica
import tv.alnera.limemetrica.base.PriceType
import tv.alnera.limemetrica.base.PurchaseEntryPoint
import tv.alnera.limemetrica.base.PurchaseError
import tv.alnera.limemetrica.base.PurchasePayment

@RunWith(RobolectricTestRunner::class)
class AdsPurchaiseReporterTest {

    @Test
    fun purchaseOutcomesReachTheSinkAsSuccessAndClassifiedError() {
        val events = mutableListOf<String>()
        LimeMetrica.init(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BaseMetrica::class.java)) { _, method, args ->
            when (method.name) {
                "buyPurchaseSuccess" -> events += "success " + args.take(5).joinToString(" ")
                "buyPurchaseError" -> events += "error " + (args[0] as PurchaseError).group
            }
            null
        } as BaseMetrica)

        AdsPurchaiseReporter.buyPurchaseStore(
            "order-1", EnumPurchaseState.OK, null, EnumPaymentService.google,
            SkuDetailData("pack-7", "Пакет Кино", "P1M", isHasPromo = true)
        )
        AdsPurchaiseReporter.buyPurchaseStore("order-2", EnumPurchaseState.NETWORK_ERROR, null, EnumPaymentService.google, null)
        AdsPurchaiseReporter.buyPurchaseStore("order-3", null, null, EnumPaymentService.google, null)

        assertEquals(
            listOf(
                "success Пакет Кино pack-7 ${PriceType.Promo} ${PurchasePayment.Google} ${PurchaseEntryPoint.SubsScreen.Sidebar}",
                "error network"
            ),
            events
        )
    }
}
