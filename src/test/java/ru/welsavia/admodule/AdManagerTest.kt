/*
 * Loads a single ad through AdManager from StubServer and checks what the VAST resolves to. load
 * builds a manager on the test application, adds one empty ad slot for the given URL and starts it
 * with a listener that keeps the first reported error. It then polls the main looper until the ad
 * has info, an error arrives, or 10 s pass. An error is rethrown so the test fails with the
 * loader's own cause, and otherwise the ad's info is returned. The wrapper test checks that the
 * inline ad's fields come through with both ads' trackers, inline first.
 */
package ru.welsavia.admodule

import android.os.Looper
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.valvoro.models.TrackingEvent
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer().start()
    }

    @After
    fun stop() = server.stop()

    private fun load(path: String): Any? {
        val manager = AdManager(RuntimeEnvironment.getApplication(), false, null, null)
        val ad = manager.addNewEmptyAd(0, server.url + path)
        var error: Throwable? = null
        manager.start(object : AdManagerListener {
            override fun onAdLoaded(ad: Ad) {}
            override fun onAdError(ad: Ad?, throwable: Throwable) { error = throwable }
        }) {}
        val end = System.currentTimeMillis() + 10_000
        // Each round moves the looper clock on 10 ms and sleeps 10 ms of real time, so the network
        // answer can be posted back.
        while (!ad.hasAdInfo() && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        error?.let { throw it }
        // After a timeout with no error, this returns whatever info the ad holds, and the caller's
        // cast or assertion then fails.
        return ad.info
    }

    @Test
    fun wrapperIsResolvedToItsInlineAdWithTheWrapperTrackers() {
        val info = load("/ad/vast/wrapper") as VideoAdInfo
        assertEquals("inline-1", info.id)
        assertEquals(server.url + "/ad/files/media.mp4", info.videoUrl)
        // A delta of 0.0 demands exactly 4 seconds.
        assertEquals(4.0, info.videoDuration, 0.0)
        assertEquals(1.0, info.skipTime)
        assertEquals(server.url + "/ad/landing?ad=inline-1", info.clickThroughUrl)
        // Impression URLs are reduced to their ad id. The inline ad's comes first, then the
        // wrapper's.
        assertEquals(listOf("inline-1", "wrapper-1"), info.impressions.map { it.substringAfter("ad=") })
        assertEquals(
            listOf("inline-1", "wrapper-1"),
            info.trackingEvents.filter { it.type == TrackingEvent.EventType.complete }.map { it.trackUrl.substringAfter("ad=") }
        )
    }

    @Test
    fun emptyVastIsNoBanner() {
        // assertSame requires the NoBanner object itself, not an equal value.
        assertSame(NoBanner, load("/ad/vast/empty"))
    }
}
