/*
 * Calls PlaylistApi directly against the stub server. AWrapper builds the request form and passes
 * it to a callback, and the playlist request is made and blocked on inside that callback. The test
 * checks channel ids, the first stream url, the time zone, a category name, and that exactly one
 * request arrived carrying the payload field.
 */
package alnera.ru.data.client

import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.data.repository.playlist.AWrapper
import alnera.ru.domain.models.playlist.PlaylistData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlaylistApiTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer().start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun rxPlaylistIsLoadedWithChannelsStreamsAndCategories() {
        val domain = "${server.url}/api/v4/"
        val api = ApiClient(ApiClientConfig(), domain).create(PlaylistApi::class.java)
        var playlist: PlaylistData? = null
        // playlist is assigned only inside the callback; the assertions below need gp to have run
        // it before returning, otherwise playlist!! throws.
        AWrapper(RuntimeEnvironment.getApplication(), emptyMap(), false, domain).gp { _, form ->
            playlist = api.getPlaylist(emptyMap(), 3, 0, form).timeout(20, TimeUnit.SECONDS).blockingGet()
        }
        val channels = playlist!!.channels
        assertEquals(listOf("101", "102", "103", "104"), channels.map { it.id })
        assertEquals("${server.url}/streams/101/index.m3u8", channels[0].stream.common)
        assertEquals(3, playlist!!.userTimeZone)
        assertEquals("Новости", playlist!!.categories[1].ruName)
        // single() fails if any other request arrived, so gp must not reach the server itself; the
        // form must hold the AWrapper.PAYLOAD key.
        assertTrue(server.requests.single().form.containsKey(AWrapper.PAYLOAD))
    }
}
