/*
 * Calls UpdatePlaylistUseCaseImpl.update with region 77 on an RxDataStack. It checks that the
 * region is saved in presets and that the result holds channel 101 with needOpenChannel set. It
 * also checks that a playlist request reached the stub server.
 */
package alnera.ru.data.repository

import alnera.ru.data.RxDataStack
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
class UpdatePlaylistUseCaseImplTest {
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
    fun newRegionIsKeptAndThePlaylistReloaded() {
        val useCase = UpdatePlaylistUseCaseImpl(stack.playlistRepository, stack.configRepository, stack.presets)
        // Blocks for at most 20 seconds on the single result.
        val result = useCase.update(77).timeout(20, TimeUnit.SECONDS).blockingGet()
        assertEquals(77, stack.presets.userRegion)
        assertEquals("101", result.success!!.id)
        assertTrue(result.needOpenChannel)
        // Exact path: the stack's domain contributes "/api/v4/" in front of "playlist".
        assertTrue(server.requests.any { it.path == "/api/v4/playlist" })
    }
}
