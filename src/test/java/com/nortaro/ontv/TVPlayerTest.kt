package com.nortaro.ontv

import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class TVPlayerTest {
    private lateinit var server: StubServer

    @Before fun startServer() { server = StubServer().start() }
    @After fun stopServer() = server.stop()

    @Test
    fun preparesAStreamFromTheServer() {
        val states = CopyOnWriteArrayList<Int>()
        val callback = object : TVPlayer.EventCallback {
            override fun onYandexAdFinished() {}
            override fun onPlayerStateChanged(playbackState: Int) { states.add(playbackState) }
            override fun onPlayerError(error: ExoPlaybackException) { throw error }
            override fun onTracksChanged(trackInfo: MappingTrackSelector.MappedTrackInfo?) {}
        }
        val context = RuntimeEnvironment.getApplication()
        val player = TVPlayer(context, callback)
        player.initialize(context, null)
        player.play(Uri.parse("${server.url}/nortaro/streams/first/index.m3u8"))
        try {
            // Three segments of 2 s in the stream's playlist.
            awaitMain { player.getVideoDuration() == 6000L }
            assertTrue(player.wouldPlay && player.hasStmFocus)
            assertEquals("/nortaro/streams/first/index.m3u8", server.requests.first().path)
        } finally {
            player.destroy()
        }
    }
}
