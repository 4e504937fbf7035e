/*
 * Runs OnboardingUseCase through its whole dialog queue with real presets and stubbed regions,
 * info banner and statistics. start() returns an observable whose events are recorded as they
 * arrive. The loop waits for each new dialog, then calls processDialogsLogic as the screen would.
 * It stops once onboarding reports complete and the last dialog is None. The test then checks the
 * dialog order and that the profile was sent with the region name from the stubbed list.
 */
package alnera.ru.domain.usecases.onboarding

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import alnera.ru.ctv.refillOnboardingQueue
import alnera.ru.domain.ProfileType
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.VideoQuality
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration
import alnera.ru.domain.models.InfoBanner
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.RegionsData
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.SendProfileUseCase
import alnera.ru.domain.utils.ChannelsDisplayMods
import alnera.ru.domain.utils.models.Configuration
import alnera.ru.presets.AppPresetsRepository
import io.reactivex.Flowable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnboardingUseCaseTest {

    /** The queue is one per process: an app start run earlier in this JVM has used it up. */
    @Before
    fun refillTheProcessQueue() {
        // Must run before every test, since the queue is shared by the whole process.
        refillOnboardingQueue()
    }

    @Test
    fun queueYieldsItsDialogsInOrderThenEndsAndSendsTheProfile() {
        val context: Context = RuntimeEnvironment.getApplication()
        val presets = AppPresetsRepository(context)
        // All four flags are on; which dialogs appear still depends on each use case's own checks.
        val dialogs = DialogsConfiguration(geoAccessEnabled = true, pushAccessEnabled = true, vpnDialogEnabled = true, whyAdsToastEnabled = true)
        val regions = object : RegionsUseCase {
            // The sent region name "Москва" comes from this list, matched by code 77.
            override fun getRegions(): Single<Data<Any>> = Single.just(Data.Info(UserRegionData(77, 0, listOf(RegionsData(77, "Москва")))))
            override fun getRegionsFlowable(): Flowable<Data<Any>> = getRegions().toFlowable()
        }
        // A latch, since sendProfile may be called off the test thread.
        val profileSent = CountDownLatch(1)
        var sentRegion: String? = null
        val statistics = object : StatisticSingleton {
            override fun sendProfile(isPremiumUser: Boolean, premiumName: String, userRegion: String?, isMoscowTime: Boolean, isAdaptiveTheme: Boolean, quality: VideoQuality, isSaveTraffic: Boolean, userTimeZone: String, versionName: String, isTvMode: Boolean, isLocationAllow: Boolean, profileType: ProfileType, languageIso: String, channelsDisplayMode: ChannelsDisplayMods, isVpnEnabled: Boolean) {
                // Written before countDown, so after await returns the test thread reads the
                // value.
                sentRegion = userRegion
                profileSent.countDown()
            }
        }
        val conditions = ConditionsData(context.packageName, "5.2.3", tvMode = false)
        val onboarding = OnboardingUseCase(
            dialogs,
            InfoBannerDialogUseCase(presets) { Single.just(InfoBanner(id = 7, showOnce = 1)) },
            GeoDialogUseCase(dialogs, presets),
            RegionDialogUseCase(dialogs, regions, presets),
            PushDialogUseCase(dialogs, presets),
            VpnDialogUseCase(context.getSystemService(ConnectivityManager::class.java), dialogs, presets),
            WhyAdsToastUseCase(dialogs),
            SendProfileUseCase(regions, presets, statistics, conditions, "ru"),
            GdprDialogUseCase(Configuration(gdprEnabled = true), conditions),
            presets,
        )
        val shown = mutableListOf<DialogData>()
        // peekContent reads each event without marking it handled.
        onboarding.start().observeForever { shown.add(it.peekContent()) }
        // shown.last() is evaluated only once onboarding reports complete, thanks to the
        // short-circuit ||.
        while (!onboarding.isOnboardingComplete() || shown.last() !is DialogData.None) {
            val count = shown.size
            val end = System.currentTimeMillis() + 10_000
            // Each dialog gets up to ten seconds of wall-clock time, with the main looper run on
            // every pass.
            while (shown.size == count && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // The message names the dialogs seen so far, so a stall shows where the queue stopped.
            assertTrue("no dialog after ${shown.map { it.javaClass.simpleName }}", shown.size > count)
            // The screen showed the dialog and asks for the next one.
            if (shown.last() !is DialogData.None) onboarding.processDialogsLogic()
        }
        // No region dialog (disabled) and no VPN dialog (no VPN network).
        assertEquals(listOf("Info", "Gdpr", "Geo", "Push", "Toast", "None"), shown.map { it.javaClass.simpleName })
        // Waits up to ten seconds for sendProfile, which may come after the final None.
        assertTrue(profileSent.await(10, TimeUnit.SECONDS))
        assertEquals("Москва", sentRegion)
    }
}
