/*
 * Robolectric tests of the playlist repository and its remote source against a StubServer and an
 * in-memory Room database. remoteSource builds the source with a PackInfoProvider that gives an
 * empty packs value. Its apiDomain parameter lets one test use the /api/v0/ path, where loading
 * fails. repository wraps that source with a local source over the same database, so stored
 * channels can be checked directly in the DAOs.
 */
package alnera.ru.common.data.repositories.playlist

import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.database.AppDatabase
import alnera.ru.common.data.repositories.playlist.sources.local.PlaylistLocalSource
import alnera.ru.common.data.repositories.playlist.sources.remote.PlaylistRemoteSource
import alnera.ru.common.di.PackInfoProvider
import alnera.ru.common.di.PlaylistModule
import alnera.ru.common.domain.models.playlist.ChannelCategoryData
import alnera.ru.common.domain.models.playlist.RequestDemoChannelData
import alnera.ru.common.domain.models.playlist.RequestPlaylistData
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.ui.analytics.ReporterImpl
import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryImplTest {
    private lateinit var server: StubServer
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        server = StubServer().start()
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    private fun remoteSource(apiDomain: String): PlaylistRemoteSource {
        val service = PlaylistModule().providePlaylist(ApiClient(ApiClientConfig(), apiDomain))
        val packs = object : PackInfoProvider {
            // The packs entry is an empty string, so no purchased packs are sent.
            override fun providePurchaseFlow(): Map<String, Any> = mapOf("packs" to "")
        }
        return PlaylistRemoteSource(service, ApiClientConfig(), db, ReporterImpl(), packs, apiDomain)
    }

    private fun repository(apiDomain: String) = PlaylistModule().providePlaylistRepository(
        PlaylistLocalSource(db), remoteSource(apiDomain), "Все"
    )

    @Test
    fun playlistIsLoadedStoredAndReadBackWithCategories() = runBlocking {
        // Skips earlier emissions and waits up to 20 seconds for the first Data that contains a
        // category row.
        val state = withTimeout(20_000) {
            repository("${server.url}/api/v4/")
                .getPlaylistWithCategory(flowOf(0L), RequestPlaylistData(3, 0, 0))
                .first { it is DataState.Data && it.item.any { row -> row is ChannelCategoryData.Category } }
        } as DataState.Data
        val channels = state.item.filterIsInstance<ChannelCategoryData.Channel>().map { it.channel }
        // All four channels from the answer are stored in the database.
        assertEquals(4, db.playlistDao().getChannels().first().size)
        assertTrue(channels.any { it.channelId == 101L && it.channelName == "Первый тестовый" })
        assertTrue(state.item.any { it is ChannelCategoryData.Category && it.category.nameRu == "Кино" })
        // The 3 passed in RequestPlaylistData comes back as the time zone of the stored channel
        // cache.
        assertEquals(3, db.channelCacheDao().getChannelsCaches()!!.timeZone)
    }

    @Test
    fun failedPlaylistAnswerGivesRequestError() = runBlocking {
        val state = withTimeout(20_000) {
            // Asks under /api/v0/ and waits for the first Error, which must be a RequestError. No
            // channels are stored.
            repository("${server.url}/api/v0/")
                .getPlaylist(flowOf(0L), RequestPlaylistData(3, 0, 0))
                .first { it is DataState.Error }
        }
        assertTrue(state is DataState.Error.RequestError)
        assertTrue(db.playlistDao().getChannels().first().isEmpty())
    }

    @Test
    fun demoChannelIsGrantedThenRefusedAfterItsAccessTime() = runBlocking {
        val source = remoteSource("${server.url}/api/v4/")
        val request = RequestDemoChannelData(103, 3, 0)
        // Without a time shift, loadDemoChannel gives null, and a further download is reported as
        // not possible.
        assertNull(source.loadDemoChannel(request))
        assertTrue(!source.isDemoChannelPossibleToDownload(request))
        // A shift of minus one hour, −3,600,000 ms, passed as the extra argument.
        val hourLater = -TimeUnit.HOURS.toMillis(1)
        // With this shift, loading gives the end-of-demo message, and a download is reported as
        // possible again.
        assertEquals("Error: end demo time", source.loadDemoChannel(request, hourLater))
        assertTrue(source.isDemoChannelPossibleToDownload(request, hourLater))
    }
}
