/*
 * A host app outside the library's package: it creates the Java generation's player fragment
 * through the library's FragmentBuilder.
 */
package example.host

import android.app.AlertDialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import java.lang.reflect.Proxy
import java.time.Duration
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
import ru.welsavia.channelone.tv1player.R
import ru.welsavia.channelone.tv1player.ValvoroSDK
import ru.welsavia.channelone.tv1player.player.FragmentBuilder
import ru.welsavia.channelone.tv1player.player.Tv1PlayerFragment
import ru.welsavia.channelone.tv1player.player.Tv1PlayerListener
import ru.welsavia.channelone.tv1player.util.QualitySettingRepo
import stubs.server.StubServer

/**
 * Each test opens the library's player fragment in a plain AppCompatActivity on a remote config
 * served by StubServer. It watches three things: the requests reaching the server, the calls on a
 * recording listener proxy, and the fragment's PlayerView and dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class Tv1PlayerFragmentTest {

    private lateinit var server: StubServer
    private lateinit var activity: AppCompatActivity
    /**
     * JUnit creates a new instance per test, so the recorded listener calls start empty in each
     * test.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        server = StubServer().start()
        // The SDK is initialised with the test application before any fragment is built.
        ValvoroSDK.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    private fun openPlayer(config: String): Tv1PlayerFragment {
        val fragment = FragmentBuilder().apply {
            // The last path segment picks which config the server returns, and with it the ads and
            // streams a test gets.
            addRemoteConfigUrl("${server.url}/playersdk/config/$config")
        }.createTv1PlayerFragment()
        // every listener call is recorded as "name[arguments]"
        fragment.setTv1PlayerListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Tv1PlayerListener::class.java)) { _, method, args ->
            events.add(method.name + args.orEmpty().toList()); null
        } as Tv1PlayerListener)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's view exists when openPlayer
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The condition is checked before each round. Every round moves the looper clock on by 50 ms
     * and sleeps 20 ms of real time so network threads can answer. The default is 15 s.
     */
    private fun awaitUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * This is null until the fragment has given its PlayerView a player.
     */
    private fun player(fragment: Tv1PlayerFragment) =
        fragment.requireView().findViewById<PlayerView>(R.id.player_view).player

    /**
     * The nullable cast yields null while no message dialog is attached.
     */
    private fun dialog(fragment: Tv1PlayerFragment) =
        fragment.parentFragmentManager.findFragmentByTag("message_dialog") as DialogFragment?

    private fun playMainVideoAfterThePreRoll(fragment: Tv1PlayerFragment) {
        // The end-of-ad event is awaited first, so the later playing check refers to the main
        // video, not to the pre-roll.
        awaitUntil("the pre-roll end") { "onAdvertTv1Player[false]" in events }
        awaitUntil("the main video playing") { player(fragment)?.isPlaying == true }
    }

    @Test
    fun opensOnAStubsStreamAndPlaysThroughTv1PlayerAfterItsPreRoll() {
        val fragment = openPlayer("classic")

        playMainVideoAfterThePreRoll(fragment)
        // This shows the pre-roll's VAST was requested before playback.
        assertTrue(server.requests.any { it.path == "/playersdk/vast/preroll" })
        // the VAST's impression, start and complete tracking, each once
        awaitUntil("the pre-roll's complete tracking") { server.requests.any { it.path == "/playersdk/track/ad_complete" } }
        // Only requests tagged with a preroll- ad id are kept. In request order, these must be
        // exactly impression, start and complete, with no duplicates.
        assertEquals(listOf("impression", "ad_start", "ad_complete").map { "/playersdk/track/$it" },
            server.requests.filter { it.query["ad"].orEmpty().startsWith("preroll-") }.map { it.path })
        // One ad-start and one ad-end callback, and no others.
        assertEquals(listOf("onAdvertTv1Player[true]", "onAdvertTv1Player[false]"), events.filter { it.startsWith("onAdvert") })
        val url = player(fragment)!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // Only the prefix is compared because the s= query value is not fixed. The URL is also the
        // failure message.
        assertTrue(url, url.startsWith("${server.url}/playersdk/live/central/index.m3u8?s="))
    }

    @Test
    fun playsTwoPreRollsInOrderThenTheStream() {
        val fragment = openPlayer("prerolls")

        playMainVideoAfterThePreRoll(fragment)
        // This waits for the second complete before checking, because tracking requests can still
        // be in flight after the main video starts.
        awaitUntil("the second pre-roll's complete tracking") { server.requests.count { it.path == "/playersdk/track/ad_complete" } == 2 }
        // The two VAST documents were fetched in config order, each once.
        assertEquals(listOf("opening", "welcome").map { "/playersdk/vast/$it" },
            server.requests.map { it.path }.filter { it.startsWith("/playersdk/vast/") })
        // each ad's impression, start and complete tracking, once and in order
        assertEquals(listOf("opening", "welcome").flatMap { ad -> listOf("impression", "ad_start", "ad_complete").map { "$ad $it" } },
            server.requests.filter { "ad" in it.query }.map { it.query["ad"]!!.substringBefore('-') + " " + it.path.substringAfterLast('/') })
        // Each ad starts with a true callback, and a single false follows after the last ad, not
        // between the two.
        assertEquals(listOf("onAdvertTv1Player[true]", "onAdvertTv1Player[true]", "onAdvertTv1Player[false]"), events.filter { it.startsWith("onAdvert") })
        assertTrue(player(fragment)!!.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith("${server.url}/playersdk/live/central/"))
    }

    @Test
    fun qualityDialogChangesTheQuality() {
        val fragment = openPlayer("classic")
        playMainVideoAfterThePreRoll(fragment)

        fragment.requireView().findViewById<android.view.View>(R.id.qualityButton).performClick()
        awaitUntil("the quality dialog") { dialog(fragment)?.dialog?.isShowing == true }
        val view = dialog(fragment)!!.dialog!!
        // The checkbox and the confirm button live in the dialog's own view, not in the fragment's
        // view.
        view.findViewById<android.widget.CheckBox>(R.id.checkQualityHigh).performClick()
        view.findViewById<android.view.View>(R.id.positive_action).performClick()
        // Idling applies the confirmed choice before the saved setting and the selector are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The high setting is saved as 2,000,000 bit/s.
        assertEquals(2_000_000L, QualitySettingRepo.savedQuality.bitrate)
        val selector = (player(fragment) as ExoPlayer).trackSelector as DefaultTrackSelector
        // The video renderer's index is looked up by type rather than assumed, since it depends on
        // the player's renderer list.
        val videoRenderer = (0 until (player(fragment) as ExoPlayer).rendererCount)
            .first { (player(fragment) as ExoPlayer).getRendererType(it) == com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO }
        val groups = selector.currentMappedTrackInfo!!.getTrackGroups(videoRenderer)
        // The !! fails the test if the choice did not become a selection override on the video
        // track groups.
        val override = selector.parameters.getSelectionOverride(videoRenderer, groups)!!
        // The track the override points at must carry the same 2,000,000 bit/s as the saved
        // quality.
        assertEquals(2_000_000, groups[override.groupIndex].getFormat(override.tracks[0]).bitrate)
        assertEquals(Player.STATE_READY, player(fragment)!!.playbackState)
    }

    @Test
    fun aStreamFailingOnEverySourceStopsAtTheErrorDialog() {
        val fragment = openPlayer("unplayable")

        // six failed tries on each of the three sources, each after ExoPlayer's own retries
        awaitUntil("the stream error dialog", 60_000) { dialog(fragment)?.dialog?.isShowing == true }
        // The playlist request count is snapshotted once the dialog shows. Then 2 s of looper time
        // and real time pass, and the count must stay the same.
        val streamRequests = server.requests.count { it.path.endsWith("/index.m3u8") }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        // no player is built again behind the dialog
        assertEquals(streamRequests, server.requests.count { it.path.endsWith("/index.m3u8") })
        assertTrue(dialog(fragment)!!.dialog!!.isShowing)
        // The last listener call must be the stream error, with its type, kind and trailing true
        // flag.
        assertEquals("onErrorTv1Player[Live Stream Info ErrorType, LIVE_STREAM, true]", events.last())
    }

    @Test
    fun simpleDialogButtonsReachTheirListener() {
        // With this config name, the test waits for the remote-config error dialog instead of for
        // playback.
        val fragment = openPlayer("unknown")

        awaitUntil("the remote config error dialog") { dialog(fragment)?.dialog?.isShowing == true }
        (dialog(fragment)!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // retry asks for the remote config again
        awaitUntil("the second config request") { server.requests.count { it.path == "/playersdk/config/unknown" } == 2 }
        // After a retry, the same dialog must come back, this time offering the negative button.
        awaitUntil("the dialog again") { dialog(fragment)?.dialog?.isShowing == true }
        (dialog(fragment)!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling runs the negative button's handling, which must finish the host activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
