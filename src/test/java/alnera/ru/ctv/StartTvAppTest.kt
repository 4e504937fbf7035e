/*
 * Starts the app once against the stubs server and walks the whole view tree until a given channel
 * name is visible. It then prints the visible texts and the channel row names, saves start.png and
 * asserts both channel names. Each step sleeps 100 ms and advances the main looper by 100 ms, for
 * up to 30 s. The loop does not fail at its deadline; the final assertion reports the texts it
 * saw.
 */
package alnera.ru.ctv

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The start command: ApplicationCtv and MainActivity against the stubs server; prints the visible
 * texts and the channel rows of the first screen and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTvAppTest {
    @get:Rule
    val stubServerRule = StubServerAppRule()

    @Test
    fun firstScreenShowsThePlaylistChannels() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 30_000
        // The loop stops on "Новости 24" alone; the assertion also requires "Первый тестовый".
        while (System.currentTimeMillis() < deadline && "Новости 24" !in texts) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = visibleTexts(root)
        }
        println("Visible texts: $texts")
        println("Channel rows: ${channelRows(root)}")
        saveScreenshot(root, "start.png")
        assertTrue(texts.toString(), texts.containsAll(listOf("Первый тестовый", "Новости 24")))
    }

    /**
     * Inside a RecyclerView only the bound ChannelsViewHolder rows give their channel's name, and
     * the walk does not go deeper; other holders add nothing.
     */
    private fun channelRows(view: View): List<String> = when (view) {
        is RecyclerView -> (0 until view.childCount).mapNotNull {
            (view.getChildViewHolder(view.getChildAt(it)) as? ChannelsViewHolder)?.channel?.ruName
        }
        is ViewGroup -> (0 until view.childCount).flatMap { channelRows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A subtree whose view is not shown is pruned, so texts of hidden screens do not count; blank
     * texts are dropped, and the order is depth-first.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
