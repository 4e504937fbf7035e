/*
 * Checks the player fragment end to end under Robolectric against a local StubServer, from remote
 * config and orbit choice through stream, heartbeat, pre-roll, blackout and error dialogs. Each
 * test opens the fragment through openPlayer and polls with awaitUntil until the player, the
 * listener's records or server.requests show the outcome. The listener appends to orbits and
 * events, and tests compare these with exact lists. awaitUntil advances Robolectric's main looper
 * and also sleeps on the real clock, because server answers come in on other threads. setUp starts
 * a fresh server and initialises ValvoroSDK before every test, and tearDown stops that server.
 */
package ru.welsavia.channelone.tv1player.player

import android.app.AlertDialog
import android.os.Bundle
import android.widget.TextView
import android.os.Looper
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.welsavia.channelone.tv1player.R
import ru.welsavia.channelone.tv1player.ValvoroSDK
import ru.welsavia.channelone.tv1player.dialog.SelectQualityDialogFragment
import ru.welsavia.channelone.tv1player.entities.Quality
import ru.welsavia.channelone.tv1player.player.model.OrbitInfo
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ValvoroTVPlayerFragmentTest {

    private lateinit var server: StubServer
    /**
     * JUnit builds a new instance for each test, so these lists start empty in every test. Because
     * tests compare them with whole lists, one extra orbit or event fails the assertion.
     */
    private val orbits = mutableListOf<String>()
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        server = StubServer().start()
        // This runs before openPlayer creates any fragment in the test.
        ValvoroSDK.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    /** The README example: the player fragment in an activity, its remote config on the stubs server. */
    private fun openPlayer(
        config: String, timezone: String, cdn: String = server.url.removePrefix("http://"),
        controller: ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java)
    ): ValvoroTVPlayerFragment {
        val fragment = ValvoroTVPlayerFragment.createNewInstance(Bundle().apply {
            putString("arg_remote_config_url", "${server.url}/playersdk/config/$config")
            putString("arg_timezone", timezone)
            // The default is the server's host and port without the scheme.
            // aStreamThatCannotLoadEndsInTheErrorDialog adds "/gone" to it, so the streams are
            // looked for under that prefix instead.
            putString("cdn_domain", cdn)
        })
        // The listener is set before the fragment is added, so an orbit or pre-roll callback fired
        // during start-up is still recorded.
        fragment.setValvoroTVPlayerListener(object : ValvoroTVPlayerListener {
            override fun onOrbitChanged(orbitInfo: OrbitInfo) { orbits.add(orbitInfo.title) }
            override fun onPreRollStarted() { events.add("preroll started") }
            override fun onPreRollCompleted() { events.add("preroll completed") }
            override fun onPreRollError() { events.add("preroll error") }
        })
        // setup() takes the activity through create, start and resume, so the fragment added next
        // reaches a resumed state.
        val activity = controller.setup().get()
        // commitNow runs the transaction synchronously, so requireView works as soon as openPlayer
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun awaitUntil(what: String, condition: () -> Boolean) {
        // The deadline is 15 seconds of real time. A condition that turns true ends the loop
        // without checking it, and a timeout fails the test with the text in what.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Each pass moves Robolectric's clock 50 ms and then sleeps 20 ms of real time, so
            // both the looper's timers and the server threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * This is null until PlayerView is given a player, which is why playingUrl and some conditions
     * use safe calls.
     */
    private fun player(fragment: ValvoroTVPlayerFragment) =
        fragment.requireView().findViewById<PlayerView>(R.id.player_view).player

    private fun playingUrl(fragment: ValvoroTVPlayerFragment): String? =
        player(fragment)?.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * The match is by prefix, so the tracking paths count even when the server saw extra segments
     * after them.
     */
    private fun seen(path: String) = server.requests.any { it.path.startsWith(path) }

    @Test
    fun remoteConfigThenOrbitByTimeZoneThenSessionStreamIsPreparedInThePlayer() {
        // Kaliningrad's zone is expected to give the "Moscow time" orbit and the central stream.
        val fragment = openPlayer("noads", "Europe/Kaliningrad")

        awaitUntil("the stream in the player") { playingUrl(fragment) != null }
        val url = playingUrl(fragment)!!
        assertEquals(listOf("Moscow time"), orbits)
        assertTrue(url, url.startsWith("${server.url}/playersdk/live/central/index.m3u8?s="))
        // the player loads the playlist with the session the server gave
        awaitUntil("the playlist request") { server.requests.any { it.path == "/playersdk/live/central/index.m3u8" } }
        // The s parameter the player actually sent must equal the session in the prepared URL, for
        // example "...index.m3u8?s=abc" and a request with s=abc.
        val session = server.requests.first { it.path == "/playersdk/live/central/index.m3u8" }.query["s"]
        assertEquals(url.substringAfter("?s="), session)
        awaitUntil("the player prepared") { player(fragment)!!.playbackState == Player.STATE_READY }
    }

    @Test
    fun blackoutFromTheRestrictionsSwitchesToTheReplacementStream() {
        // Vladivostok's zone is expected to give the "Far East" orbit, whose restrictions lead to
        // the blackout stream replacing the live one.
        val fragment = openPlayer("noads", "Asia/Vladivostok")

        awaitUntil("the restrictions request") { seen("/playersdk/restrictions/east") }
        awaitUntil("the replacement stream") { playingUrl(fragment) == "${server.url}/playersdk/blackout/index.m3u8" }
        assertEquals(listOf("Far East"), orbits)
        awaitUntil("the blackout pixel") { seen("/playersdk/track/client_blackout_start") }
    }

    @Test
    fun heartbeatPixelsReachTheServerWhilePlaying() {
        openPlayer("noads", "Europe/Moscow")

        awaitUntil("a heartbeat") { seen("/playersdk/track/heartbeat") }
        val heartbeat = server.requests.first { it.path == "/playersdk/track/heartbeat" }
        // The heartbeat names the stream path without its session query, and the format HLS.
        assertEquals("/playersdk/live/central/index.m3u8", heartbeat.query["path"])
        assertEquals("HLS", heartbeat.query["format"])
    }

    @Test
    fun preRollPlaysThroughTheAdSdkBeforeTheMainVideo() {
        // Only the "live" config leads to a pre-roll here; the "noads" tests expect no pre-roll
        // events.
        val fragment = openPlayer("live", "Europe/Moscow")

        awaitUntil("the pre-roll VAST request") { seen("/playersdk/vast/preroll") }
        awaitUntil("the creative start pixel") { seen("/playersdk/track/client_creative_start") }
        // The test waits for two events and then checks their order, so a pre-roll error in place
        // of completion fails the test.
        awaitUntil("the pre-roll end") { events.size == 2 }
        assertEquals(listOf("preroll started", "preroll completed"), events)
        awaitUntil("the main video playing") { player(fragment)!!.isPlaying }
    }

    @Test
    fun anErrorAnswerShowsTheRetryDialogWhoseRetryAsksAgain() {
        val fragment = openPlayer("unknown", "Europe/Moscow")

        // The dialog fragment may not exist yet, hence the nullable cast. The test waits until its
        // dialog is actually showing, not just added.
        awaitUntil("the error dialog") { (fragment.parentFragmentManager.findFragmentByTag("message_dialog") as DialogFragment?)?.dialog?.isShowing == true }
        val dialog = (fragment.parentFragmentManager.findFragmentByTag("message_dialog") as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.endsWith("(API0NW)"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Exactly two config requests are expected: the first one and the one the retry button
        // makes.
        awaitUntil("the second config request") { server.requests.count { it.path == "/playersdk/config/unknown" } == 2 }
    }

    @Test
    fun theQualityDialogIsRestoredWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val fragment = openPlayer("noads", "Europe/Moscow", controller = controller)
        awaitUntil("the main video playing") { player(fragment)?.isPlaying == true }

        // The list holds a single High quality, which is enough to put the selection dialog under
        // the "message_dialog" tag.
        fragment.showQualitySelectDialog(arrayListOf(Quality.High("high", 64, 36, 2_000_000)))
        // This idle lets the dialog's fragment transaction run before the state is saved.
        shadowOf(Looper.getMainLooper()).idle()
        // restored up to onCreate only: past it the restored player loads its config again and
        // then dismisses any message dialog, so a full recreate() would race with that
        val state = Bundle().also { controller.pause().stop().saveInstanceState(it) }
        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).create(state).get()
        // Recreating from the saved bundle must bring back the same dialog type under the same
        // tag.
        assertTrue(restored.supportFragmentManager.findFragmentByTag("message_dialog") is SelectQualityDialogFragment)
    }

    @Test
    fun aStreamThatCannotLoadEndsInTheErrorDialog() {
        val fragment = openPlayer("noads", "Europe/Moscow", cdn = server.url.removePrefix("http://") + "/gone")

        awaitUntil("the error dialog") { (fragment.parentFragmentManager.findFragmentByTag("message_dialog") as DialogFragment?)?.dialog?.isShowing == true }
        val dialog = (fragment.parentFragmentManager.findFragmentByTag("message_dialog") as DialogFragment).dialog as AlertDialog
        // The message must contain the "(LS #" marker; the rest of the text is not checked.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.contains("(LS #"))
    }
}
