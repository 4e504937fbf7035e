/*
 * Launches MainActivity under Robolectric on a 960x540dp landscape screen with native graphics. It
 * clicks the sidebar kinolenta item and checks two things: the fragment container now holds a
 * KinolentaAppFragment whose Compose view has content, and that fragment's view model has the FEED
 * tab selected. The stub server rule wraps each test. tearDown takes the activity back down its
 * lifecycle and then drains the main looper. The test ends by saving a screenshot of the whole
 * window.
 */
package alnera.ru.ctv.ui.fragments.kinolenta.app

import alnera.ru.ctv.saveScreenshot
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import alnera.ru.ctv.ApplicationCtv
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.R
import alnera.ru.ctv.StubServerAppRule
import com.limexltd.kinolenta.miniapp.MiniAppTab
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KinolentaAppFragmentTest {
    @get:Rule
    val stubServerRule = StubServerAppRule()
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        // Reverses what setup() brought the activity through: pause, then stop, then destroy.
        controller.pause().stop().destroy()
        // Compose's process-wide UI dispatcher waits for the messages it posted: they must run before the next test's new looper queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun sidebarKinolentaItemOpensTheMiniAppOnItsTab() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Flushes messages posted during setup() so the sidebar views are in place before the
        // click.
        shadowOf(Looper.getMainLooper()).idle()
        // The sidebar's kinolenta series icon (id sidebar_kinolenta_series) sends KINOLENTA_FEED.
        activity.findViewById<View>(R.id.sidebar_kinolenta_series).performClick()
        // Advances Robolectric's looper clock by 500 ms so the fragment transaction and any
        // delayed posts from the click get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The cast throws and fails the test if the container holds any other fragment.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as KinolentaAppFragment
        val compose = fragment.requireView().findViewById<ComposeView>(R.id.composeView)
        // At least one child inside the ComposeView shows that content was set on it, not just
        // that the view was inflated.
        assertTrue((compose as ViewGroup).childCount > 0)
        assertEquals(MiniAppTab.FEED, fragment.viewModels().selectedTab.value)

        val root = activity.window.decorView
        saveScreenshot(root, "kinolenta.png")
    }

    /**
     * Asks the fragment's own ViewModelStore, which returns the KinolentaAppViewModel already
     * stored there if there is one, otherwise a new instance.
     */
    private fun KinolentaAppFragment.viewModels() =
        androidx.lifecycle.ViewModelProvider(this)[KinolentaAppViewModel::class.java]
}
