/*
 * Robolectric tests that run AuthorizeRepositoryImpl against a StubServer started fresh for each
 * test and stopped after it. The tests cover device authorization and the stored profile, pin code
 * login, and fingerprint registration. setUp builds the repository from the AuthorizeModule
 * providers around one ApiClientConfig instance. That lets the tests read back the X-Token header
 * that authorization puts into that config. Most checks go through the domain use cases, so they
 * exercise the same calls the app makes.
 */
package alnera.ru

import android.content.Context
import android.provider.Settings
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.domain.models.RequestFingerprintData
import alnera.ru.common.domain.usecases.authorization.SendFingerprintUseCase
import alnera.ru.common.domain.usecases.authorize.device.AuthorizeDeviceUseCase
import alnera.ru.common.domain.usecases.authorize.device.GetProfileEmailUseCase
import alnera.ru.common.domain.usecases.authorize.device.GetProfileIdUseCase
import alnera.ru.common.domain.usecases.authorize.device.GetProfileTokenUseCase
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.di.AuthorizeModule
import alnera.ru.di.repository.XTokenRepository
import alnera.ru.di.usecase.XTokenUseCase
import alnera.ru.presets.PresetsModule
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AuthorizeRepositoryImplTest {
    private lateinit var server: StubServer
    private lateinit var context: Context
    private lateinit var apiClientConfig: ApiClientConfig
    private lateinit var repository: AuthorizeRepositoryImpl
    /**
     * Lazy, so it is built only after setUp has set context. The same instance goes into the
     * remote source and is read in the fingerprint test, so the region the repository stores there
     * is visible.
     */
    private val presets by lazy { PresetsModule().let { it.providePresetsRepository(it.provideSharedPreferences(context), emptyFlow()) } }

    @Before
    fun setUp() {
        server = StubServer().start()
        context = RuntimeEnvironment.getApplication()
        // Fixes the Android id so every run presents the same device. The fingerprint data in the
        // third test uses the same value.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        // Kept in a field because its headersMap is where the first test expects the token to
        // appear.
        apiClientConfig = ApiClientConfig(mapOf("X-LHD-Agent" to UserAgent.getXLHDAgent(context)))
        val apiClient = ApiClient(apiClientConfig, "${server.url}/api/v4/")
        val module = AuthorizeModule()
        val local = AuthorizeLocalSource(module.provideAuthorizeSharedPreferences(context))
        val remote = AuthorizeRemoteSource(
            apiClientConfig, module.provideDeviceAuthorizationService(apiClient), local,
            module.provideAuthorizationTVService(apiClient), module.provideFingerService(apiClient),
            module.provideUserInfoService(apiClient), XTokenUseCase(XTokenRepository()), presets,
        )
        // The provider's result is cast to the implementation type. This throws ClassCastException
        // if the module returns another type.
        repository = module.provideAuthorizeRepository(remote, local) as AuthorizeRepositoryImpl
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun deviceIsAuthorizedAndItsProfileIsStored() = runBlocking {
        // The first authorization returns true, and the profile id and email then come from the
        // stub's answer. The email embeds the same id, 7340001.
        assertTrue(AuthorizeDeviceUseCase(repository)())
        assertEquals(7340001L, GetProfileIdUseCase(repository)())
        assertEquals("tv-7340001@tv.stub.local", GetProfileEmailUseCase(repository)())
        val token = GetProfileTokenUseCase(repository)()
        assertTrue(token.isNotEmpty())
        // The token returned by the use case is the same value that is now sent as the X-Token
        // header.
        assertEquals(token, apiClientConfig.headersMap["X-Token"])
        // The same device logs in to the same profile.
        assertTrue(AuthorizeDeviceUseCase(repository)())
        assertEquals(token, GetProfileTokenUseCase(repository)())
    }

    @Test
    fun pinCodeIsAcceptedAndAWrongOneRefusedWithTheServersMessage() = runBlocking {
        // Before profileAuthorize, a pin code is refused. The flow emits Loading and then a
        // RequestError carrying the server's message text.
        assertEquals(listOf(DataState.Loading, DataState.Error.RequestError("Устройство не авторизовано")), repository.sendPinCode("482913").toList())
        repository.profileAuthorize()
        assertEquals(listOf(DataState.Loading, DataState.Data(true)), repository.sendPinCode("482913").toList())
        // A wrong code is checked only by its last emission, the RequestError with the server's
        // message.
        assertEquals(DataState.Error.RequestError("Неверный код"), repository.sendPinCode("000000").toList().last())
    }

    @Test
    fun fingerprintIsSentItsGuidKeptAndTheRegionHandedOn() {
        // The test body is not a coroutine, so profileAuthorize runs in its own runBlocking before
        // any fingerprint is sent.
        runBlocking { repository.profileAuthorize() }
        val data = RequestFingerprintData(
            context.packageName, "a1b2c3d4", "tv", "Google Sabrina", "android", "14", "35", 523, false,
            System.currentTimeMillis() / 1000, "ua", "RU-TA", "Татарстан",
        )
        val regions = mutableListOf<String>()
        // The use case reports through a callback, so each round waits on a latch for up to 10
        // seconds. assertTrue fails the test if the callback never fires. Two rounds are needed so
        // the second request can carry the kept guid.
        repeat(2) {
            val done = CountDownLatch(1)
            SendFingerprintUseCase(repository)(data) { regions.add(it); done.countDown() }
            assertTrue(done.await(10, TimeUnit.SECONDS))
        }
        val guid = repository.fingerPrint
        assertTrue(guid.isNotEmpty())
        // The second registration sends the kept guid back as Metric-Token and keeps the same guid.
        assertEquals(guid, server.requests.last { it.path.endsWith("/fingerprint") }.headers["metric-token"])
        // Each round hands the region from the answer to the callback.
        assertEquals(listOf("RU-TA", "RU-TA"), regions)
        // The region also ends up stored in the presets instance shared with the repository.
        assertEquals("RU-TA", presets.getRegionIso3166_2())
    }
}
