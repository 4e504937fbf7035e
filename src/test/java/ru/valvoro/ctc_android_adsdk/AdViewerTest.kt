/*
 * Plays a VAST wrapper through AdViewer into a bare FrameLayout and checks the whole linear ad.
 * ComplexSettings supplies the container as the inline view, records click-through URLs, and
 * auto-confirms showing the ad. prepareAd and playAd run in a coroutine, and any exception is
 * caught into failure for the test thread to assert. The test runs the main looper until the skip
 * button shows, clicks the video overlay and the play button, and waits for the finish callback
 * and all eleven tracking pixels. Pixels are compared as sorted "event@ad" strings, so both the
 * wrapper's and the inline ad's trackers are checked regardless of arrival order.
 */
package ru.valvoro.ctc_android_adsdk

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.valvoro.ctc_android_adsdk.adSettings.ComplexSettings
import ru.valvoro.ctc_android_adsdk.view.AdViewListener
import ru.valvoro.interfaces.AdView
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AdViewerTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer().start()
    }

    @After
    fun stop() = server.stop()

    /**
     * For example, a request to /ad/track/complete?ad=wrapper-1 becomes "complete@wrapper-1".
     */
    private fun pixels() = server.requests.filter { it.path.startsWith("/ad/track/") }
        .map { it.path.removePrefix("/ad/track/") + "@" + it.query["ad"] }

    /** Runs the main looper (and with it the fake clock) until done or 20 s of real time. */
    private fun runUntil(done: () -> Boolean) {
        // Unlike awaitMain, this does not fail on timeout. The asserts after each call report what
        // was never reached.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    @Test
    fun wrappedLinearPlaysWithItsExtensionsAndPixels() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val opened = mutableListOf<String>()
        // isTvPlayer is set true as given. Click-throughs are collected in opened instead of
        // launching anything.
        val settings = ComplexSettings(inlineView = { container }, showUrlHandler = { opened += it }, isTvPlayer = true)
        // Showing the ad is confirmed at once, so playback does not stop at the confirmation step.
        settings.setAdShowConfirmation { answer -> answer(true) }
        var finished = false
        var failure: Throwable? = null
        val viewer = AdViewer(settings, server.url + "/ad/vast/wrapper", object : AdViewListener {
            override fun onAdFinished(adView: AdView) { finished = true }
        })
        // The ad runs off the test thread. Catching Throwable keeps a failure from being lost in
        // the coroutine, and lets the polls end early.
        GlobalScope.launch {
            try { viewer.prepareAd(); viewer.playAd() } catch (e: Throwable) { failure = e }
        }

        runUntil { failure != null || container.findViewById<View>(R.id.ad_skip)?.visibility == View.VISIBLE }
        assertNull(failure)
        // skipTime 1 s has passed: the skip button shows; a click on the video (the overlay) opens
        // the click-through and pauses, the play button resumes
        (container.findViewById<View>(R.id.ad_skip).parent as View).performClick()
        // One click produces exactly one click-through, with the inline ad's landing URL.
        assertEquals(listOf(server.url + "/ad/landing?ad=inline-1"), opened)
        container.findViewById<View>(R.id.ad_play).performClick()
        // Eleven pixels is the full expected list below: two impressions, start, click, pause,
        // resume, three quartiles and two completes.
        runUntil { failure != null || finished && pixels().size >= 11 }

        assertNull(failure)
        assertTrue(finished)
        // Sorting makes the check ignore the order in which tracking requests reached the server,
        // while still counting duplicates.
        assertEquals(
            listOf("impression@inline-1", "impression@wrapper-1", "start@inline-1", "click@inline-1", "pause@inline-1",
                "resume@inline-1", "firstQuartile@inline-1", "midpoint@inline-1", "thirdQuartile@inline-1",
                "complete@inline-1", "complete@wrapper-1").sorted(),
            pixels().sorted()
        )
        assertTrue(server.requests.any { it.path == "/ad/files/media.mp4" })
    }
}
