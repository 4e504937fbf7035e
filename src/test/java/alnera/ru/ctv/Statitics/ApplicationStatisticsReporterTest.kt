/*
 * Runs with the app's real ApplicationCtv, so whatever statistics sink it sets up at start is in
 * place. The test checks that one sidebar event reaches AppMetrica.reportedEvents with the
 * expected nested payload.
 */
package alnera.ru.ctv.Statitics

import alnera.ru.ctv.ApplicationCtv
import alnera.ru.ctv.Constants.Enums.SideBarEvent
import alnera.ru.ctv.Constants.Enums.SideBarSource
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class)
class ApplicationStatisticsReporterTest {

    @Before
    fun clear() = AppMetrica.reportedEvents.clear()

    @Test
    fun appStatisticsEventReachesTheSinkTheAppRegisters() {
        ApplicationStatisticsReporter.sendSideBarEvent(SideBarEvent.COPYRIGHT, SideBarSource.ICON, true, "1.0")
        assertEquals(
            listOf("Сайдбар" to mapOf("правообладатели" to listOf(mapOf("источник" to "иконка"), mapOf("платформа" to "android.tv")))),
            AppMetrica.reportedEvents.map { it.key to it.value }
        )
    }
}
