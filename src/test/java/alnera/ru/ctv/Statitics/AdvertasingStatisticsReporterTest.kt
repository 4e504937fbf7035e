/*
 * Checks where the advertising statistics calls end up. Events sent to LimeMetrica are caught by a
 * proxy sink, and events sent to AppMetrica land in AppMetrica.reportedEvents. The test asserts
 * three things. A received ad with a true flag is reported to both. A "no ad" report reaches only
 * LimeMetrica. A received ad with a false flag and "valvoro" as its third argument is reported to
 * neither.
 */
package alnera.ru.ctv.Statitics

import io.appmetrica.analytics.AppMetrica
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.BaseMetrica

@RunWith(RobolectricTestRunner::class)
class AdvertasingStatisticsReporterTest {
    /**
     * One entry per sink call, in call order: the method name and event name joined by ':', paired
     * with the event's parameters.
     */
    private val events = mutableListOf<Pair<String, Any>>()

    @Before
    fun sinks() {
        // This list is read through the class and is not reset by Robolectric, so events from
        // earlier tests would stay in it.
        AppMetrica.reportedEvents.clear()
        // a sink recording every event LimeMetrica hands it
        LimeMetrica.init(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BaseMetrica::class.java)) { _, method, args ->
            if (method.name.startsWith("reportEvent")) events += "${method.name}:${args[0]}" to args[1]
            null
        } as BaseMetrica)
    }

    @Test
    fun adEventsGoToOwnMetricaAndAppMetricaButNoAdOnlyToOwnMetrica() {
        AdvertasingStatisticsReporter.sendRecivied(true, "preroll")
        AdvertasingStatisticsReporter.sendBadRecivied(false, "midroll")
        AdvertasingStatisticsReporter.sendRecivied(false, "preroll", "valvoro")
        // There are only two entries: the third call, with false and "valvoro", adds nothing to
        // the LimeMetrica sink.
        assertEquals(
            listOf("reportEventOwnMetricaOnly:Показ рекламы TV" to mapOf("получен" to "preroll"), "reportEventOwnMetricaOnly:Показ рекламы" to mapOf("нет рекламы" to "midroll")),
            events
        )
        // The same "Показ рекламы TV" event also reaches AppMetrica. The "no ad" report is absent
        // there.
        assertEquals(listOf("Показ рекламы TV" to mapOf("получен" to "preroll")), AppMetrica.reportedEvents.map { it.key to it.value })
    }
}
