/*
 * Plays streams from a local StubServer through ExoAbstractPlayer. One test plays a known HLS
 * channel and checks the media item, play-when-ready, playback state and request headers, then
 * stops the player. The other asks for an unknown channel and expects a 404 to arrive as a player
 * error. JUnit builds a new test instance, and so a new player, for each test. setUp starts a
 * fresh server, and tearDown releases the player before stopping that server. Asynchronous waits
 * go through idleUntil, which polls a condition while advancing the main looper.
 */
package alnera.ru.ctv.ui.player.core

import android.os.Looper
import java.time.Duration
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.HttpDataSource
import alnera.ru.domain.models.config.TeleportData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExoAbstractPlayerTest {
    private lateinit var server: StubServer
    private val player = ExoAbstractPlayer()

    @Before
    fun setUp() {
        server = StubServer().start()
    }

    @After
    fun tearDown() {
        // The player is released first, while the server it reads from is still up.
        player.release()
        server.stop()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // The cap is ten seconds of wall-clock time; on timeout the loop just ends and the
        // assertions that follow report the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Robolectric's clock moves only with the main looper: the player's retry delays need it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // A real sleep gives the player's loading threads, which run apart from the main
            // looper, time to make progress.
            Thread.sleep(20)
        }
    }

    /**
     * Hands the player the application context and the url; the remaining arguments are the same
     * in both tests.
     */
    private fun start(url: String) = player.initPlayer(RuntimeEnvironment.getApplication(), url, false, "", TeleportData(), null)

    @Test
    fun preparesChannelStreamFromStubsServer() {
        val url = "${server.url}/streams/101/index.m3u8"
        start(url)
        // Waits for a segment request under "/streams/101/index-", which comes only after the
        // playlist itself was fetched and read.
        idleUntil { server.requests.any { it.path.startsWith("/streams/101/index-") } }

        val exo = player.getExoPlayer()!!
        assertEquals(url, exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.getPlayWhenReady())
        // Either state is accepted, because how far loading has got when the loop ends depends on
        // timing.
        assertTrue(exo.playbackState == Player.STATE_BUFFERING || exo.playbackState == Player.STATE_READY)
        // Playlist and segment went through the app's data source with its agent and session headers.
        val segment = server.requests.first { it.path.startsWith("/streams/101/index-") }
        assertNotNull(segment.headers["x-lhd-agent"])
        assertNotNull(segment.headers["x-session-id"])

        // With shouldStop set, the player is stopped, and ExoPlayer reports STATE_IDLE straight
        // away, so no waiting is needed before the check.
        player.trySetPlayWhenReady(play = false, shouldStop = true)
        assertEquals(Player.STATE_IDLE, exo.playbackState)
    }

    @Test
    fun unknownChannelStreamEndsInPlayerErrorWithHttpCode() {
        var error: PlaybackException? = null
        start("${server.url}/streams/999/index.m3u8")
        // The listener is added after start, which still works because the error is only delivered
        // later, while idleUntil runs the looper.
        player.addListener(object : Player.Listener {
            override fun onPlayerError(e: PlaybackException) {
                error = e
            }
        })
        idleUntil { error != null }

        // The cause carries the HTTP status of the failed load; channel 999 answers 404 from the
        // stub.
        assertEquals(404, (error!!.cause as HttpDataSource.InvalidResponseCodeException).responseCode)
    }
}
