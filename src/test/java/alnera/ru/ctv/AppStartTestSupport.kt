package alnera.ru.ctv

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import alnera.ru.ctv.di.ApiModule
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.DialogData
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * ManualDI keeps its singletons for the whole JVM: a test that starts the app clears them first, so
 * the app builds them again against this test's stubs server.
 */
fun clearManualDiSingletons() =
    (ManualDI::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(ManualDI) as MutableMap<*, *>).clear()

/** The onboarding queue is one per process too: a test that starts the app fills it again, in its order. */
@Suppress("UNCHECKED_CAST")
fun refillOnboardingQueue() {
    (Class.forName("alnera.ru.domain.usecases.onboarding.OnboardingUseCaseKt").getDeclaredField("dialogQueue")
        .apply { isAccessible = true }.get(null) as MutableList<Class<out DialogData>>).run {
        clear()
        addAll(listOf(DialogData.Info::class.java, DialogData.Gdpr::class.java, DialogData.Geo::class.java,
            DialogData.Region::class.java, DialogData.Push::class.java, DialogData.Vpn::class.java, DialogData.Toast::class.java))
    }
}

/**
 * The app's next start in a new process, as far as one test can have it: ManualDI's singletons,
 * the onboarding queue and the Hilt graph are made anew; what the app stored stays.
 */
fun newProcess(app: Application) {
    clearManualDiSingletons()
    refillOnboardingQueue()
    ApplicationComponentManager::class.java.getDeclaredField("component").apply { isAccessible = true }
        .set((app as GeneratedComponentManagerHolder).componentManager(), null)
}

/**
 * For a test that starts the app: before it, starts the stubs server, clears ManualDI's singletons,
 * fills the onboarding queue, gives the device an Android id and points the app's api_domain
 * setting at the server; after it (and after its @After), clears the setting and stops the server.
 */
class StubServerAppRule : ExternalResource() {
    lateinit var server: StubServer
        private set

    override fun before() {
        server = StubServer().start()
        clearManualDiSingletons()
        refillOnboardingQueue()
        // The device's Android id, which every device has (Robolectric's has none).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f0c1e2d3b4a6978")
        System.setProperty(ApiModule.API_DOMAIN_SETTING, "${server.url}/api/v4/")
    }

    override fun after() {
        System.clearProperty(ApiModule.API_DOMAIN_SETTING)
        server.stop()
    }
}

/**
 * Makes the device online (the EPG is loaded only then).
 */
fun goOnline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val internet = ShadowNetworkCapabilities.newInstance()
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
}

/**
 * Runs the main looper on, a step at a time, until the condition holds, for 15 s at most, and
 * asserts that it holds.
 */
fun idleUntil(stepMillis: Long = 200, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        Thread.sleep(20)
    }
    assertTrue("condition not met in time", condition())
}

/**
 * Draws the view into target/screens/<name>, a PNG.
 */
fun saveScreenshot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens").mkdirs()
    File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
