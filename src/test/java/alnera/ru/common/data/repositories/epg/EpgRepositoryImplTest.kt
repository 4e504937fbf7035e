/*
 * Robolectric tests of the EPG repository built through EpgModule. They use an in-memory Room
 * database, a StubServer, a shadowed network that reports internet access, and a ConfigRepository
 * stub with a zero time difference. Results are read through the EPG use cases as LiveData and
 * polled by the await helper. The device zone is forced to UTC+3 for each test and restored
 * afterwards.
 */
package alnera.ru.common.data.repositories.epg

import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.database.AppDatabase
import alnera.ru.common.data.receivers.NetworkConnectionReceiver
import alnera.ru.common.data.repositories.language.LanguageRepositoryImpl
import alnera.ru.common.data.utils.epg.EpgLocalSourceStrategy
import alnera.ru.common.di.EpgModule
import alnera.ru.common.domain.models.epg.QueueChannelData
import alnera.ru.common.domain.repositories.ConfigRepository
import alnera.ru.common.domain.repositories.EpgRepository
import alnera.ru.common.domain.usecases.epg.CurrentAndNextEpgUseCase
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.domain.usecases.epg.CurrentSsaiUseCase
import alnera.ru.common.domain.usecases.epg.EpgByNumberOfDaysUseCase
import alnera.ru.common.domain.usecases.language.LanguageUseCase
import alnera.ru.common.domain.utils.DataState
import alnera.ru.common.domain.utils.SsaiMacros
import alnera.ru.common.domain.utils.TimeUtil
import alnera.ru.ctv.ui.analytics.ReporterImpl
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class EpgRepositoryImplTest {
    private lateinit var server: StubServer
    private lateinit var db: AppDatabase
    private lateinit var repository: EpgRepository
    /**
     * The zone in effect before the test, put back in tearDown.
     */
    private val deviceZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // The device is in UTC+3, the zone the EPG is asked in, so its days are the server's days.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
        server = StubServer().start()
        val context = RuntimeEnvironment.getApplication()
        // Gives the active network the internet capability, so code that checks connectivity sees
        // the device as online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // A new in-memory database for each test, closed in tearDown, so every test starts with no
        // EPG rows and no cache times.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val domain = "${server.url}/api/v4/"
        val module = EpgModule()
        val language = LanguageUseCase(LanguageRepositoryImpl(
            context.getSharedPreferences("language", Context.MODE_PRIVATE), listOf("ru", "en"), emptyMap()))
        val remote = EpgRemoteSource(
            module.provideEpgService(ApiClient(ApiClientConfig(), domain)), ApiClientConfig(),
            module.provideEpgDao(db), module.provideEpgCacheDao(db), ReporterImpl(), language,
            NetworkConnectionReceiver(context), domain, false
        )
        // loadConfig does nothing and the time difference is always 0, so the repository's clock
        // is the device clock until setTime moves it.
        val config = object : ConfigRepository {
            override suspend fun loadConfig(onConfigLoaded: suspend (Int) -> Unit, onConfigNotChanged: suspend (Int) -> Unit) {}
            override fun getTimeDiffFlow(): Flow<Long> = flowOf(0L)
        }
        repository = module.provideEpgRepository(
            EpgLocalSource(db.epgDao(), db.epgCacheDao(), EpgLocalSourceStrategy.OVERLAP, TimeUtil.TimeStrategy.DEVICE),
            remote, config, TimeUtil.TimeStrategy.DEVICE,
            EpgValvoroSource(module.provideAdsModuleV2(ApiClientConfig(), domain)), false, false
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
        TimeZone.setDefault(deviceZone)
    }

    /**
     * The first test expects the request for this channel to carry tz=3.
     */
    private fun queue(channelId: Long) = QueueChannelData(channelId, 3, "", 1, true, true)

    /** Moves the repository's clock to today's [time] in UTC+3, the zone the EPG is asked in. */
    private fun setTime(time: String) = repository.setTimeDiff(System.currentTimeMillis() -
        LocalDate.now(ZoneOffset.ofHours(3)).atTime(LocalTime.parse(time)).toEpochSecond(ZoneOffset.ofHours(3)) * 1000)

    /**
     * Polls the LiveData until accept holds, then returns the value. observeForever makes the
     * LiveData active so it starts loading. Idling the main looper delivers values posted to it.
     * After 20 seconds check fails with the last value seen.
     */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean): T {
        observeForever { }
        val end = System.currentTimeMillis() + 20_000
        while (value?.let(accept) != true) {
            check(System.currentTimeMillis() < end) { "no value: $value" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun epgOfChannelDaysIsLoadedCachedAndReadBack() = runBlocking {
        // Waits until three days of programmes are present.
        val days = EpgByNumberOfDaysUseCase(repository).getAsLiveData(queue(101))
            .await { it is DataState.Data && it.item.size == 3 } as DataState.Data
        assertTrue(days.item.all { day -> day.items.any { it.title == "Доброе утро" } })
        // 18 rows are stored for channel 101, and a request time is cached for it.
        assertEquals(18, db.epgDao().getEpgFlow(101).first().size)
        assertNotNull(db.epgCacheDao().getRequestTime(101))
        // Exactly one request reached the server for the channel with tz=3.
        assertEquals(1, server.requests.count { it.path == "/api/v4/epg/101" && it.query["tz"] == "3" })
    }

    @Test
    fun currentAndNextProgrammeAreFoundForTheTime() {
        // setTime makes the difference now minus today's 10:30 in UTC+3. For example, at 12:00
        // UTC+3 that is 5,400,000 ms, so the repository's clock reads 10:30.
        setTime("10:30")
        val pair = CurrentAndNextEpgUseCase(repository).getAsLiveData(queue(101))
            .await { it is DataState.Data } as DataState.Data
        assertEquals("Новости дня. Выпуск", pair.item.current!!.title)
        assertEquals("Сериал. Серия", pair.item.next!!.title)
    }

    @Test
    fun ssaiMacrosAreFilledFromTheCurrentProgramme() = runBlocking {
        setTime("13:00")
        // Loads the current programme for 13:00 first, so it is known before the SSAI values are
        // asked for.
        CurrentAndNextEpgUseCase(repository).getAsLiveData(queue(101)).await { it is DataState.Data }
        val ssai = CurrentSsaiUseCase(repository)(101)
        // Each ads.content_* parameter gets the programme's value: x becomes drama, the empty
        // channel becomes 101, and season 0 becomes 1. The unrelated p=1 is left as it is.
        val url = SsaiMacros.apply("https://ads.test/vast?ads.content_genre=x&ads.content_channel=&ads.content_season=0&p=1", ssai)
        assertEquals("https://ads.test/vast?ads.content_genre=drama&ads.content_channel=101&ads.content_season=1&p=1", url)
    }

    @Test
    fun emptyEpgAnswerIsCachedAndGivesNoCurrentProgramme() = runBlocking {
        val current = CurrentEpgUseCase(repository)
        // Channel 105 has an empty answer, so there is no current programme, both before and after
        // the answer is cached.
        assertEquals(null, current.getEpgData(queue(105)))
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds for the cache time to be written, proving the empty answer was
        // stored.
        while (db.epgCacheDao().getRequestTime(105) == null) {
            check(System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
        assertEquals(null, current.getEpgData(queue(105)))
        // Gives any second request time to arrive. Only one must have been made, so the cached
        // empty answer is not fetched again.
        Thread.sleep(200)
        assertEquals(1, server.requests.count { it.path == "/api/v4/epg/105" })
    }
}
