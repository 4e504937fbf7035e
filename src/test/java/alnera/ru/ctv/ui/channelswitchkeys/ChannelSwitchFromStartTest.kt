/*
 * Sends remote-control key events to a running MainActivity at 960×540 landscape with native
 * graphics. In the player, channel up and down switch channels. On the channel list, digits open a
 * Compose number overlay whose texts are read from its semantics tree. Each key is sent as a down
 * and an up event, then the main looper is drained, so the results can be read right after press.
 * The overlay's five-second auto-open is tested by advancing the looper clock. Channel keys must
 * be ignored while a preroll ad is shown.
 */
package alnera.ru.ctv.ui.channelswitchkeys

import alnera.ru.ctv.saveScreenshot
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.ctv.ApplicationCtv
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.R
import alnera.ru.ctv.StubServerAppRule
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Remote keys sent to the running MainActivity: channel up/down in the player, number input on the channel list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelSwitchFromStartTest {
    /**
     * The rule provides the stub server the app loads its playlist and guide from.
     */
    @get:Rule
    val stubServerRule = StubServerAppRule()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Read through the getter every time, because each test gets its own main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // Animations off, as on a test device: the overlay's 5 s progress bar would otherwise run the clock on by itself.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The activity is created, started and resumed, so the channel list starts loading at
        // once.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Every test begins only once channel rows are shown; openPlayer and the number overlay
        // both need the loaded playlist.
        idleUntil { rows().isNotEmpty() }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // Compose's process-wide UI dispatcher waits for the messages it posted: they must run before the next test's new looper queue.
        looper.idleFor(Duration.ofMillis(100))
    }

    /**
     * Hides the shared helper of the same name so that every wait in this class passes it 100.
     */
    private fun idleUntil(condition: () -> Boolean) = alnera.ru.ctv.idleUntil(100, condition)

    /**
     * Rows whose holder has no channel yet are skipped. An absent list gives an empty result
     * instead of an error.
     */
    private fun rows() = activity.findViewById<RecyclerView>(R.id.recycler_view)?.let { list ->
        (0 until list.childCount).mapNotNull { (list.getChildViewHolder(list.getChildAt(it)) as? ChannelsViewHolder)?.takeIf { it.channel != null } }
    }.orEmpty()

    /**
     * Each key gets a down and an up event, then the looper is drained, so the next key or
     * assertion sees the effects of this one.
     */
    private fun press(vararg keys: Int) = keys.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        looper.idle()
    }

    /**
     * Null unless the fragment container holds a VideoFragment with a current channel, so it also
     * shows whether the player is open.
     */
    private fun playing() = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? VideoFragment)?.currentChannel?.ruName

    /**
     * Clicks the first loaded row and returns the name of the channel the player then reports.
     */
    private fun openPlayer(): String {
        rows().first().itemView.performClick()
        idleUntil { playing() != null }
        return playing()!!
    }

    /** The texts the shown number overlay (a ComposeView over the content) puts on screen. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun overlayTexts(): List<String> {
        // The overlay is added as a direct child of the content view.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Only a shown ComposeView counts. A closed overlay gives an empty list, which tests use
        // as "no overlay".
        val overlay = (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { it is ComposeView && it.isShown } as? ComposeView
            ?: return emptyList()
        // Nodes not placed in the layout are skipped with their children, so hidden parts of the
        // overlay give no texts. The order is depth-first: each node's own text comes before its
        // children's.
        fun texts(node: SemanticsNode): List<String> = if (!node.layoutInfo.isPlaced) emptyList() else
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        // Compose lays out changed inner nodes when the view draws, which Robolectric's window does not do by itself.
        val root = overlay.getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        // The unmerged tree keeps each Text node separate, so every string is its own list entry.
        return texts(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun channelUpAndDownKeysSwitchTheChannelInThePlayer() {
        // Opens a channel first: channel keys only switch channels in the player.
        val first = openPlayer()
        press(KeyEvent.KEYCODE_CHANNEL_UP)
        // press drains the looper, so the switch shows without waiting.
        assertNotEquals(first, playing())
        press(KeyEvent.KEYCODE_CHANNEL_DOWN)
        assertEquals(first, playing())
    }

    @Test
    fun aDigitOpensTheNumberOverlayWithTheMatchingChannels() {
        // A digit pressed on the channel list opens the overlay without opening the player.
        press(KeyEvent.KEYCODE_1)
        idleUntil { "Детский" in overlayTexts() }
        // The first entry is the input so far, with '_' for each of the three positions not yet
        // typed. Then come the number and name of each channel whose number starts with "1": the
        // channels numbered 1 and 104.
        assertEquals(listOf("1 _ _", "1", "Первый тестовый", "104", "Детский"), overlayTexts())
        val root = activity.window.decorView
        // The screenshot is taken from the whole window so the overlay shows above the list.
        saveScreenshot(root, "channel-number-overlay.png")
    }

    @Test
    fun threeDigitsPickTheirChannel() {
        press(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_4)
        // With all three digits typed, the only match is channel 104.
        idleUntil { overlayTexts() == listOf("1 0 4", "104", "Детский") }
        // DPAD_CENTER opens the selected match.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        idleUntil { playing() == "Детский" }
        // Opening a channel closes the overlay, so it shows no texts.
        assertEquals(emptyList<String>(), overlayTexts())
    }

    @Test
    fun theSelectedChannelOpensByItselfAfterFiveSeconds() {
        press(KeyEvent.KEYCODE_2)
        // With one match, the texts are already present after the drained press, so no wait is
        // needed.
        assertEquals(listOf("2 _ _", "2", "Новости 24"), overlayTexts())
        // The clock moves only when the looper is advanced. At 4.8 s the channel has not yet
        // opened.
        looper.idleFor(Duration.ofMillis(4_800))
        assertNull(playing())
        // A further 0.3 s brings the total to 5.1 s, past five seconds, after which the selected
        // channel opens.
        looper.idleFor(Duration.ofMillis(300))
        idleUntil { playing() == "Новости 24" }
    }

    @Test
    fun aNumberWithNoChannelShowsNotFound() {
        press(KeyEvent.KEYCODE_9)
        idleUntil { overlayTexts().isNotEmpty() }
        // For an unmatched digit the overlay shows the input and the app's "channel not found"
        // string, with no channel entries.
        assertEquals(listOf("9 _ _", activity.getString(R.string.channel_not_found)), overlayTexts())
    }

    @Test
    fun keysAreRefusedWhileAnAdPlays() {
        val first = openPlayer()
        // This shows a preroll ad on the open player.
        activity.adsManager.showPreRoll(false)
        looper.idle()
        press(KeyEvent.KEYCODE_CHANNEL_UP)
        // While the ad is shown, channel up is ignored.
        assertEquals(first, playing())
        // After the ad is released, the same key switches the channel again.
        @Suppress("DEPRECATION") activity.adsManager.forceAdsRelease()
        looper.idle()
        press(KeyEvent.KEYCODE_CHANNEL_UP)
        idleUntil { playing() != first }
    }
}
