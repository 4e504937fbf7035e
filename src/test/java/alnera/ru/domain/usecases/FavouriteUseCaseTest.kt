/*
 * Takes the first channel of the default profile's playlist and adds it through FavouriteUseCase.
 * It then polls the playlist with the first argument set to true until a non-empty list comes
 * back. That list must be exactly that channel, and the database must hold one favourite row with
 * sort position 0.
 */
package alnera.ru.domain.usecases

import alnera.ru.data.RxDataStack
import alnera.ru.domain.ProfileType
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavouriteUseCaseTest {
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
        server.stop()
    }

    @Test
    fun channelMarkedFavouriteIsReadBackAmongTheFavourites() {
        val playlist = stack.playlistRepository
        // Waits for the first non-empty list, which means the playlist has been loaded and stored;
        // its first channel becomes the favourite.
        val channel = playlist.getPlaylistInPlayer(false, ProfileType.DEFAULT)
            .filter { it.isNotEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst().first()
        FavouriteUseCase(playlist, stack.presets).add(channel)
        // add() may finish after it returns, so the read is retried for up to ten seconds of
        // wall-clock time.
        val deadline = System.currentTimeMillis() + 10_000
        var favourites = emptyList<String>()
        while (favourites.isEmpty() && System.currentTimeMillis() < deadline) {
            favourites = playlist.getPlaylistInPlayer(true, ProfileType.DEFAULT)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().map { it.id }
        }
        assertEquals(listOf(channel.id), favourites)
        val stored = stack.database.favouritesDao().favouriteChannels.subscribeOn(Schedulers.io()).blockingGet()
        // single() also checks that exactly one favourite row was stored.
        assertEquals(0, stored.single().favSort)
    }
}
