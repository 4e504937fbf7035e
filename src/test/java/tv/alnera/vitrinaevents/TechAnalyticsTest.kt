/*
 * Runs TechAnalytics inside the ApplicationCtv application with its tracking URLs pointed at
 * StubServer, and checks the requests that arrive. The tests cover filled macros and the agent
 * header, activation dates in seconds for Valvoro tracking and Mediascope, and MediaHills
 * heartbeat numbering. awaitRequests polls server.requests while advancing the main looper and the
 * real clock. Valvoro is switched on before every test.
 */
package tv.alnera.vitrinaevents

import alnera.ru.ctv.ApplicationCtv
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.domain.ManualDI
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Request
import stubs.server.StubServer
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.AdTypeEnum
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.valvoroAnalytics.data.valvoroData.ValvoroEnum

/**
 * TechAnalytics as ApplicationCtv builds it at start (ValvoroTv, MediaHills), sending to the stubs server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class)
class TechAnalyticsTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer().start()
        TechAnalytics.setValvoroActivate(true)
    }

    @After
    fun stop() = server.stop()

    /**
     * This waits for at least count requests on the exact path, giving up after 10 seconds of real
     * time without failing, and returns all matching requests seen so far.
     */
    private fun awaitRequests(path: String, count: Int): List<Request> {
        val end = System.currentTimeMillis() + 10_000
        while (server.requests.count { it.path == path } < count && System.currentTimeMillis() < end) {
            // Each pass advances Robolectric's clock by 500 ms, so main-looper timers in the
            // analytics code fire well within the real-time deadline.
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return server.requests.filter { it.path == path }
    }

    @Test
    fun playerAndAdEventsHitTheirTrackingUrlsWithMacrosFilled() {
        // Event keys map to URL templates whose {{...}} macros TechAnalytics must replace before
        // sending.
        val tracking = hashMapOf(
            ValvoroEnum.FIRST_PLAY_OR_AD.key to listOf("${server.url}/analytics/valvoro?e=first&ch={{CHANNEL_ID}}&dev={{DEVICE_ID}}"),
            ValvoroEnum.AD_CREATIVE_START.key to listOf("${server.url}/analytics/valvoro?e=ad&ch={{CHANNEL_ID}}&type={{AD_TYPE}}&vast={{VAST_URL}}")
        )
        TechAnalytics.startSendEvents(ChannelData("12", "Первый", "first"), null, tracking)
        TechAnalytics.sendValvoroAdEvent(ValvoroEnum.AD_CREATIVE_START, 12, AdTypeEnum.PREROLL, vastUrl = "http://ads/v?a=1")

        // Sorting by e puts "ad" before "first", so hits[0] is the creative-start hit and hits[1]
        // the first-play hit.
        val hits = awaitRequests("/analytics/valvoro", 2).map { it.query }.sortedBy { it["e"] }
        assertEquals(mapOf("e" to "ad", "ch" to "12", "type" to "preroll", "vast" to "http://ads/v?a=1"), hits[0])
        val app = RuntimeEnvironment.getApplication()
        assertEquals(mapOf("e" to "first", "ch" to "12", "dev" to UserAgent.getDeviceId(app)), hits[1])
        // The server stores header names in lower case, hence "x-lhd-agent".
        assertEquals(UserAgent.getXLHDAgent(app), server.requests.first { it.path == "/analytics/valvoro" }.headers["x-lhd-agent"])
    }

    @Test
    fun valvoroTrackingWaitsForTheConfigsActivationDateInSeconds() {
        val useCase = ManualDI.provideConfigUseCase(RuntimeEnvironment.getApplication())
        val tracking = hashMapOf(ValvoroEnum.FIRST_PLAY_OR_AD.key to listOf("${server.url}/analytics/valvoro?ch={{CHANNEL_ID}}"))
        // The activation dates are in seconds, so the clock is divided by 1000 to match.
        val now = System.currentTimeMillis() / 1000
        // With activation an hour ahead, channel 56 must send nothing. After the date is moved 60
        // seconds into the past, channel 78 sends its hit, so only "78" is expected.
        useCase.techAnalyticEventSend(now + 3600)
        TechAnalytics.startSendEvents(ChannelData("56", "Третий", "third"), null, tracking)
        useCase.techAnalyticEventSend(now - 60)
        TechAnalytics.startSendEvents(ChannelData("78", "Четвёртый", "fourth"), null, tracking)

        assertEquals(listOf("78"), awaitRequests("/analytics/valvoro", 1).map { it.query["ch"] })
    }

    @Test
    fun mediascopeWaitsForItsActivationDateInSeconds() {
        val now = System.currentTimeMillis() / 1000
        // A date an hour in the past turns Mediascope on, and one an hour ahead turns it off
        // again.
        TechAnalytics.setMediascopeActivate(now - 3600) { true }
        assertEquals(true, TechAnalytics.isMediaScopeActivate())
        TechAnalytics.setMediascopeActivate(now + 3600) { true }
        assertEquals(false, TechAnalytics.isMediaScopeActivate())
    }

    @Test
    fun mediaHillsHeartbeatsFillTheTemplate() {
        // The template's parameters are empty apart from src. The test expects TechAnalytics to
        // fill them and keep src=app.
        TechAnalytics.setMediaHillsEventsUrl("${server.url}/analytics/mh?mh_user_id=&mh_app=&dtype=&tv_channel=&hb=&location_id=&src=app")
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        TechAnalytics.startSendEvents(ChannelData("34", "Второй", "second-hd"), player, null)

        val beats = awaitRequests("/analytics/mh", 2).map { it.query }
        // Heartbeats are numbered from zero, so the first two carry hb 0 and 1.
        assertEquals(listOf("0", "1"), beats.map { it["hb"] })
        // tv_channel takes the third ChannelData value, "second-hd", not the id or the name.
        assertEquals("second-hd", beats[0]["tv_channel"])
        assertEquals("mobile", beats[0]["dtype"])
        assertEquals("app", beats[0]["src"])
        player.release()
    }
}
