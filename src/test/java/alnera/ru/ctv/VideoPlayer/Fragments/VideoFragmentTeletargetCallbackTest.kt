/*
 * Checks VideoFragmentTeletargetCallback without starting the app: a plain Application is used and
 * the fragment is never attached. Only its player field is set, with an ExoAbstractPlayer on a
 * stub-server stream. The videoPause and videoPlay calls must switch the player's play-when-ready
 * flag. onShow, onClick and onError must each report one event to LimeMetrica, caught by a proxy
 * sink.
 */
package alnera.ru.ctv.VideoPlayer.Fragments

import alnera.ru.ctv.ui.player.core.ExoAbstractPlayer
import alnera.ru.domain.models.config.TeleportData
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.BaseMetrica

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoFragmentTeletargetCallbackTest {
    private lateinit var server: StubServer
    /**
     * Event name paired with its parameters, in call order.
     */
    private val events = mutableListOf<Pair<String, Any>>()
    /**
     * Created once per test instance and never added to an activity; the callback only reaches it
     * through its player.
     */
    private val fragment = VideoFragment()

    @Before
    fun setUp() {
        // A new stub server for each test, stopped in tearDown after the player is released.
        server = StubServer().start()
        LimeMetrica.init(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BaseMetrica::class.java)) { _, method, args ->
            if (method.name.startsWith("reportEvent")) events += args[0].toString() to args[1]
            null
        } as BaseMetrica)
    }

    @After
    fun tearDown() {
        fragment.player?.release()
        server.stop()
    }

    @Test
    fun overlayPausesAndResumesThePlayerAndReportsItsBlock() {
        fragment.player = ExoAbstractPlayer().apply {
            // The player needs a real stream URL to be prepared; the other arguments are left
            // empty or null.
            initPlayer(RuntimeEnvironment.getApplication(), "${server.url}/streams/102/index.m3u8", false, "", TeleportData(), null)
        }
        // The block name and id appear in the events joined by ':', as "Блок 1:b1".
        val callback = VideoFragmentTeletargetCallback(fragment, "Блок 1", "b1")

        callback.videoPause()
        assertFalse(fragment.player!!.getPlayWhenReady())
        callback.videoPlay()
        assertTrue(fragment.player!!.getPlayWhenReady())

        callback.onShow()
        callback.onClick()
        callback.onError("timeout", "504")
        // The show and click events share the event name and differ only in the parameter key.
        assertEquals(
            listOf(
                "Показ рекламы Teletaget" to mapOf("показ" to "Блок 1:b1"),
                "Показ рекламы Teletaget" to mapOf("клик" to "Блок 1:b1"),
            ),
            events.take(2)
        )
        // onError adds exactly one more event. Its name and layout are not fixed here; only its
        // parameters are checked, and they must contain the code "504".
        assertEquals(3, events.size)
        assertTrue(events[2].second.toString().contains("504"))
    }
}
