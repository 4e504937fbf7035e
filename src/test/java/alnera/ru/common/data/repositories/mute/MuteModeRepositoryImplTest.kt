/*
 * Robolectric tests of the mute mode repository against a StubServer. startApp builds the
 * repository the way an app start would. Within one test, shared preferences survive between two
 * builds, so a second start reads what the first stored. The install timestamp is set some days
 * back so the tests can show the fetched mute mode applying only once enough days have passed.
 */
package alnera.ru.common.data.repositories.mute

import android.content.Context
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.di.MuteModeModule
import alnera.ru.common.domain.models.mute.MuteStatus
import alnera.ru.common.domain.models.mute.TTABCEvent
import alnera.ru.common.domain.repositories.MuteModeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class MuteModeRepositoryImplTest {
    private lateinit var server: StubServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StubServer().start()
    }

    @After
    fun tearDown() = server.stop()

    /** The repository as the app builds it at each start, for an install [daysAgo] days back. */
    private fun startApp(daysAgo: Int): MuteModeRepository {
        val module = MuteModeModule()
        // Install time in seconds, an extra minute beyond the given days. For daysAgo = 10 that is
        // now − 864,000 − 60.
        val installTs = { System.currentTimeMillis() / 1000 - daysAgo * 86400L - 60 }
        val apiClient = ApiClient(ApiClientConfig(), "${server.url}/api/v4/")
        val local = module.provideMuteModeLocalSource(module.provideSharedPreferences(context), module.provideOldAndroidDataSharedPreferences(context), installTs)
        val remote = module.provideMuteModeRemoteSource(module.provideMuteModeService(apiClient), ApiClientConfig(), installTs)
        return module.provideMuteModeRepository(local, remote, installTs, true)
    }

    @Test
    fun muteModeIsFetchedAndMutesOnceItsDaysHavePassed() = runBlocking {
        val first = startApp(daysAgo = 10)
        // A fresh start is not muted before anything has been fetched.
        assertFalse(first.isMuted())
        first.initMetricEvents()
        // initMetricEvents leads to two emissions, in order: first TTABC_ACTIVATION_YES, then
        // TTABC_ACTIVATION_RECEIVED. Each must arrive within 10 seconds.
        assertEquals(listOf(TTABCEvent.TTABC_ACTIVATION_YES), withTimeout(10_000) { first.getTTABCEventsFlow().first() })
        assertEquals(listOf(TTABCEvent.TTABC_ACTIVATION_RECEIVED), withTimeout(10_000) { first.getTTABCEventsFlow().first() })
        // Exactly one mute request was made, and its install_ts query parses as a Long above the
        // given bound.
        assertTrue(server.requests.single { it.path == "/api/v4/mute" }.query["install_ts"]!!.toLong() > 1_700_000_000)
        // The stored mode applies from the next start.
        val next = startApp(daysAgo = 10)
        assertEquals(MuteStatus.ValvoroEnabled.MuteEnableByApiResponse, next.getMuteStatus())
        assertTrue(next.isMuted())
    }

    @Test
    fun muteModeIsNotStoredBeforeItsDays() = runBlocking {
        val first = startApp(daysAgo = 3)
        first.initMetricEvents()
        assertEquals(listOf(TTABCEvent.TTABC_ACTIVATION_YES), withTimeout(10_000) { first.getTTABCEventsFlow().first() })
        // Waits for the mute request to reach the server, then 300 ms for its answer to be
        // handled, before a new start reads the stored state.
        while (server.requests.none { it.path == "/api/v4/mute" }) Thread.sleep(20)
        Thread.sleep(300)
        // Three days back is too early, so the new start still reports MuteDisable.
        assertEquals(MuteStatus.ValvoroEnabled.MuteDisable, startApp(daysAgo = 3).getMuteStatus())
    }
}
