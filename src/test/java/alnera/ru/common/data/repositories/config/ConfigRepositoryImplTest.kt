/*
 * Robolectric tests of ConfigRepositoryImpl and of the ConfigData model against a StubServer.
 * setUp points the api_domain system property at the stub. tearDown clears that property so it
 * does not leak into other tests.
 */
package alnera.ru.common.data.repositories.config

import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.domain.models.config.ConfigData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryImplTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer().start()
        System.setProperty("api_domain", "${server.url}/api/v4/")
    }

    @After
    fun tearDown() {
        System.clearProperty("api_domain")
        server.stop()
    }

    @Test
    fun configIsLoadedOnceChangedThenSame() = runBlocking {
        val repository = ConfigRepositoryImpl(RuntimeEnvironment.getApplication())
        val calls = mutableListOf<String>()
        // Two loads of the same answer: the first calls onConfigLoaded and the second calls
        // onConfigNotChanged.
        repeat(2) { repository.loadConfig({ calls += "loaded" }, { calls += "same" }) }
        assertEquals(listOf("loaded", "same"), calls)
        // The time difference derived from the answer stays under one minute, because the stub
        // runs on the same clock.
        assertTrue(abs(repository.getTimeDiffFlow().first()) < 60_000)
    }

    @Test
    fun allKeysOfTheConfigAnswerReachConfigData() {
        val client = ApiClient(ApiClientConfig(), "${server.url}/api/v4/")
        // Fetches the raw answer directly with the client's OkHttpClient, bypassing the
        // repository.
        val answer = client.okHttpClient.newCall(Request.Builder().url("${server.url}/api/v4/config?tz=3&region=77").build())
            .execute().body!!.string()
        val config = client.moshi.adapter(ConfigData::class.java).fromJson(answer)!!
        val maps = client.moshi.adapter(Map::class.java)
        val keys = maps.fromJson(answer)!!.keys
        // The answer has 42 top-level keys. Serializing the parsed ConfigData must give back the
        // same key set. Any key that ConfigData does not model would drop out of toJson and fail
        // this equality.
        assertEquals(42, keys.size)
        assertEquals(keys, maps.fromJson(client.moshi.adapter(ConfigData::class.java).toJson(config))!!.keys)
        assertEquals("Москва", config.region.name)
        assertEquals(1080, config.maxQualityAuto)
    }
}
