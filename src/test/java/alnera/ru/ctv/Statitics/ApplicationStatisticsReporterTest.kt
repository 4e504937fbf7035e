package alnera.ru.ctv.Statitics

import alnera.ru.ctv.Constants.Enums.SideBarEvent
import alnera.ru.ctv.Constants.Enums.SideBarSource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.BaseMetrica

@RunWith(RobolectricTestRunner::class)
class ApplicationStatisticsReporterTest {
    private val events = mutableListOf<Pair<String, Any>>()

    @Before
    fun sinks() {
        // a sink recording every event LimeMetrica hands it
        LimeMetrica.init(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BaseMetrica::class.java)) { _, method, args ->
            if (method.name.startsWith("reportEvent")) events += "${method.name}:${args[0]}" to args[1]
            null
        } as BaseMetrica)
    }

    @Test
    fun appStatisticsEventReachesTheSinks() {
        ApplicationStatisticsReporter.sendSideBarEvent(SideBarEvent.COPYRIGHT, SideBarSource.ICON, true, "1.0")
        assertEquals(
            listOf("reportEvent:Сайдбар" to mapOf("правообладатели" to listOf(mapOf("источник" to "иконка"), mapOf("платформа" to "android.tv")))),
            events
        )
    }
}
