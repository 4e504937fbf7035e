/*
 * Loads the playlist through PlaylistRepositoryImpl on an RxDataStack and checks what ends up in
 * Room: categories, channels with their category ids and stream urls, and the list the player sees
 * for the default profile. With the server stopped, the load must report a non-empty error and
 * leave the channel table empty. load() turns the callback API into a blocking call.
 */
package alnera.ru.data.repository

import alnera.ru.data.RxDataStack
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.requests.RequestInterface
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistRepositoryImplTest {
    private lateinit var server: StubServer
    private lateinit var stack: RxDataStack

    @Before
    fun setUp() {
        server = StubServer().start()
        stack = RxDataStack(server)
    }

    @After
    fun tearDown() {
        stack.close()
        runCatching { server.stop() }
    }

    /**
     * Returns null on success and the reported message on error; the latch holds the test thread
     * for up to 20 seconds.
     */
    private fun load(): String? {
        val done = CountDownLatch(1)
        var error: String? = null
        stack.playlistRepository.forceUpdatePlaylist(object : RequestInterface<List<ChannelData>> {
            override fun onSuccess(result: List<ChannelData>) = done.countDown()
            // error is set before countDown, so after await returns the test thread sees the
            // message.
            override fun onError(message: String) { error = message; done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return error
    }

    @Test
    fun playlistIsStoredInTheDatabaseAndReadBackWithCategories() {
        assertEquals(null, load())
        // Room queries go to an io thread, since the test thread is the main one.
        val categories = stack.database.categoriesDao().categories.subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Федеральные", "Новости", "Кино", "Детские"), categories.map { it.ruName })
        val stored = stack.database.channelsDao().getChannelsSingle().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("101", "102", "103", "104"), stored.map { it.id })
        // Channel 102 belongs to categories 1 and 2.
        assertEquals(listOf(1, 2), stored[1].categories)
        assertEquals("${server.url}/streams/101/index.m3u8", stored[0].stream.common)
        // The default profile sees the channels of "basic" and "kids" categories.
        val channels = stack.playlistRepository.getPlaylistInPlayer(false, ProfileType.DEFAULT)
            .filter { it.isNotEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf("101", "102", "103", "104"), channels.map { it.id })
    }

    @Test
    fun unreachableServerReportsTheErrorAndStoresNothing() {
        server.stop()
        // The message must be non-null and non-empty.
        assertTrue(load()!!.isNotEmpty())
        // Zero rows: a failed load writes nothing to the channel table.
        assertEquals(0, stack.database.channelsDao().getChannelsSingle().subscribeOn(Schedulers.io()).blockingGet().size)
    }
}
