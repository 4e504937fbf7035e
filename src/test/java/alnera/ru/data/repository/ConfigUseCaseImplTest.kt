/*
 * Runs ConfigUseCaseImpl and RegionsUseCaseImpl on an RxDataStack backed by the stub server. The
 * first test loads the config once and then reads the share text, interval flow, midroll channels,
 * region list and default region name. It also reads the config categories written to the
 * database. The second test stops the server first and expects Data.Empty.
 */
package alnera.ru.data.repository

import alnera.ru.data.RxDataStack
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.utils.ads.MidrollDataManager
import io.reactivex.Single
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
class ConfigUseCaseImplTest {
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
        // Wrapped because the second test has already stopped the server, so a repeated stop
        // cannot fail teardown.
        runCatching { server.stop() }
    }

    @Test
    fun configIsLoadedOnceStoredAndFeedsTheScreensData() {
        val useCase = ConfigUseCaseImpl(stack.configRepository)
        val data = useCase.getConfigOnce().timeout(20, TimeUnit.SECONDS).blockingGet()
        assertEquals("Смотрите ТВ онлайн", ((data as Data.Info).item as ConfigData).shareText)
        // Read synchronously after the load, from the config that load kept.
        assertEquals("Смотрите ТВ онлайн", useCase.getShareText())
        assertEquals(15L, useCase.getValvoroIntervalFlow().blockingFirst())
        // The use case fills the given MidrollDataManager in place.
        val midrolls = MidrollDataManager().also { useCase.getMidrollsData(it) }
        assertEquals(listOf("101"), midrolls.midrollChannels)
        val regions = RegionsUseCaseImpl(stack.configRepository).getRegions().blockingGet()
        val userRegion = (regions as Data.Info).item as UserRegionData
        assertEquals(listOf(0, 77, 78), userRegion.regionCodeList)
        // getRegionFromRegionCode looks up the user's region code in the loaded region list.
        assertEquals("Вся Россия", userRegion.getRegionFromRegionCode(userRegion.userRegion).name)
        // Run on an io thread because Room rejects queries on the main thread by default; the rows
        // exist only because the config load above wrote them.
        val categories = Single.fromCallable { ConfigCategoryRepositoryImpl(stack.database.configCategoriesDao()).getCategoriesBlocking() }
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("federal", "news", "movies", "kids"), categories.map { it.identifier })
    }

    @Test
    fun unreachableServerGivesNoConfig() {
        server.stop()
        val data = ConfigUseCaseImpl(stack.configRepository).getConfigOnce().timeout(20, TimeUnit.SECONDS).blockingGet()
        // A failed load comes back as Data.Empty, not as an error signal, so blockingGet returns
        // normally.
        assertEquals(Data.Empty, data)
    }
}
