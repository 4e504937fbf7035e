/*
 * Renders the banner composables in a ComponentActivity with native graphics on a 960×540 dp
 * landscape screen, saves screenshots and checks the callbacks they report through. The video
 * banner is checked for closing at the end of its show time and on a stream that fails to load.
 * The image banner is checked for reporting the creative that matches the landscape orientation.
 * idleUntil moves both Robolectric's looper and the real clock, because the composables and the
 * player wait on different clocks.
 */
package tv.alnera.banners.presentation.videoBanner

import alnera.ru.ctv.saveScreenshot
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import tv.alnera.banners.domain.model.InfoImageBanner
import tv.alnera.banners.domain.model.InfoVideoBanner
import tv.alnera.banners.presentation.imageBanner.ImageBannerSheetContent
import tv.alnera.banners.presentation.ui.FormFactor
import tv.alnera.banners.presentation.utils.CloseReason

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BannerScreensTest {
    private lateinit var server: StubServer
    /**
     * The activity is built and set up when the instance is created, so each test gets its own
     * activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        server = StubServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
        activity.finish()
        // This idles after finishing so that the work the finish queues on the main looper runs
        // before the next test.
        idle(100)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // Compose's delays run on the real clock, the player's on Robolectric's: both move here.
    private fun idleUntil(condition: () -> Boolean) {
        // Unlike a failing wait, this returns quietly after 10 seconds of real time, and the
        // assertion that follows reports any shortfall.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle(200)
            Thread.sleep(50)
        }
    }

    private fun screenshot(name: String) {
        saveScreenshot(activity.window.decorView, "$name.png")
    }

    /**
     * The base banner has a show time of 2. The load-error test copies it with only the horizontal
     * video changed.
     */
    private val videoBanner = InfoVideoBanner(
        id = "1", title = "Подписка без рекламы", description = "Смотрите каналы без рекламы",
        buttonText = "Подписаться", additionalText = "Отменить можно в любой момент", showTime = 2,
        enableClickOnTheArea = true, contentIdHorizontal = 11L, contentIdVertical = 12L,
    )

    @Test
    fun videoBannerDrawsAndClosesAtTheEndOfItsShowTime() {
        val closed = mutableListOf<CloseReason>()
        activity.setContent { VideoBannerScreen(videoBanner, isTablet = false, firstFocusSteal = {}, onClose = { closed += it }) }
        idle(500)
        screenshot("video-banner")
        // After 500 ms of looper time the banner must still be open, so an early close fails the
        // test here, before the wait for the end.
        assertEquals(emptyList<CloseReason>(), closed)
        idleUntil { closed.isNotEmpty() }
        assertEquals(listOf(CloseReason.EndWatch), closed)
    }

    @Test
    fun videoBannerWhoseVideoDoesNotLoadClosesAsLoadingError() {
        val closed = mutableListOf<CloseReason>()
        // This points at a stream path the test expects not to load, which must close the banner
        // with LoadingError rather than EndWatch.
        val banner = videoBanner.copy(videoHorizontal = "${server.url}/streams/999/index.m3u8")
        activity.setContent { VideoBannerScreen(banner, isTablet = false, firstFocusSteal = {}, onClose = { closed += it }) }
        idleUntil { closed.isNotEmpty() }
        assertEquals(listOf(CloseReason.LoadingError), closed)
    }

    @Test
    fun imageBannerDrawsAndReportsItsCreative() {
        val shown = mutableListOf<Long>()
        val banner = InfoImageBanner(
            id = "2", title = "Кино и сериалы", description = "Новые серии каждую неделю", buttonText = "Смотреть",
            imageHorizontal = "${server.url}/banners/2.png", enableClickOnTheArea = true,
            contentIdVertical = 21L, contentIdHorizontal = 22L,
        )
        // The screen is in landscape, so the reported creative is the horizontal content id, 22,
        // not the vertical 21.
        val content = ImageBannerSheetContent(banner, {}, FormFactor.MOBILE, 0.5f, 3, Configuration.ORIENTATION_LANDSCAPE) { shown += it }
        activity.setContent { Column(Modifier.fillMaxSize()) { with(content) { invoke() } } }
        idle(500)
        screenshot("image-banner")
        assertEquals(listOf(22L), shown)
    }
}
