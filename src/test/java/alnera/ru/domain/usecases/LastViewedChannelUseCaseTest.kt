/*
 * Loads the playlist, stores DEFAULT as the last profile and "104" as that profile's last channel,
 * and then runs LastViewedChannelUseCase.get. The result must be OpenLastChannel for channel 104
 * with the DEFAULT profile.
 */
package alnera.ru.domain.usecases

import alnera.ru.data.RxDataStack
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.OpenData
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
class LastViewedChannelUseCaseTest {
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
    fun lastViewedChannelIsKeptAndOpenedAgain() {
        // Loaded first so that channel 104 is in the database for the use case to find; the
        // emitted list itself is not used.
        stack.playlistRepository.getPlaylistInPlayer(false, ProfileType.DEFAULT)
            .filter { it.isNotEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        // Both the last profile and the last channel id are stored for DEFAULT, so the use case's
        // lookup matches.
        stack.presets.setLastProfiler(ProfileType.DEFAULT)
        stack.presets.setLastChannelId("104", ProfileType.DEFAULT)
        val useCase = LastViewedChannelUseCase(stack.presets, stack.playlistRepository, stack.channelRepository)
        val open = useCase.get().timeout(20, TimeUnit.SECONDS).blockingGet()
        assertTrue(open is OpenData.OpenLastChannel)
        // After this cast, open is smart-cast, so the next line reads profileType without casting
        // again.
        assertEquals("104", (open as OpenData.OpenLastChannel).channel.id)
        assertEquals(ProfileType.DEFAULT, open.profileType)
    }
}
