package alnera.ru.ctv

import android.Manifest
import android.content.pm.PackageManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.AUTH_SHARED_PREFS_KEY
import alnera.ru.AuthorizeLocalSource
import alnera.ru.common.domain.repositories.AuthorizeRepository
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.ctv.ui.dialogs.infobanner.InfoBannerDialogTV
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder
import alnera.ru.domain.ManualDI
import dagger.hilt.internal.GeneratedComponentManagerHolder
import io.appmetrica.analytics.AppMetrica
import javax.inject.Provider
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * What the app's start joins: the onboarding steps, the account requests, the mute mode, the legacy
 * favourites, and the settings' region and playlist update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartJoinsTest {
    @get:Rule
    val stubServerRule = StubServerAppRule()
    private val server get() = stubServerRule.server
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val events = AppMetrica.reportedEvents.size

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun restart() {
        controller.pause().stop().destroy()
        newProcess(app)
        start()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun requests(path: String) = server.requests.filter { it.path == path }

    private fun newEvents(name: String) = AppMetrica.reportedEvents.drop(events).filter { it.key == name }.map { it.value }

    private fun channels() = ManualDI.provideDatabase(app).channelsDao().getChannelsSingle().blockingGet().map { it.ruName }

    private fun latestList() = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun choose(dialog: AlertDialog, item: Int) = dialog.listView.performItemClick(dialog.listView.getChildAt(item), item, item.toLong())

    /** Answers the permission request the activity made, granting it. */
    private fun grant(permission: String) {
        idleUntil { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(permission) }
        shadowOf(app).grantPermissions(permission)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /** Clicks the first row of the channel list and waits for the player to play it. */
    private fun playFirstChannel(): VideoFragment {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        fun row() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ChannelsViewHolder>().firstOrNull()
        idleUntil { row()?.channel != null }
        row()!!.itemView.performClick()
        idleUntil { (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? VideoFragment)?.player?.getExoPlayer() != null }
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as VideoFragment
    }

    @Test
    fun onboardingShowsTheServersBannerOnceAsksPermissionsAndRegionInTurnThenSendsTheProfile() {
        start()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("info_banner") != null }
        val banner = (activity.supportFragmentManager.findFragmentByTag("info_banner") as InfoBannerDialogTV).requireDialog().window!!.decorView
        assertEquals("Новости сервиса", banner.findViewById<TextView>(R.id.title_text_view).text.toString())
        saveScreenshot(banner, "onboarding-info-banner.png")
        banner.findViewById<CheckBox>(R.id.do_not_show_again_check_box).isChecked = true
        banner.findViewById<TextView>(R.id.skip_button).performClick()

        grant(Manifest.permission.ACCESS_COARSE_LOCATION)
        idleUntil { latestList()?.isShowing == true }
        saveScreenshot(latestList()!!.window!!.decorView, "onboarding-region.png")
        choose(latestList()!!, 1)
        // Москва: its playlist brings its own channel, and the player opens the playlist's first channel.
        idleUntil { "Город ТВ" in channels() && activity.currentChannel?.ruName == "Первый тестовый" }
        assertTrue(requests("/api/v4/playlist").any { it.query["region"] == "77" })

        grant(Manifest.permission.POST_NOTIFICATIONS)
        idleUntil { newEvents("Профиль").isNotEmpty() }

        // The next start: the banner, seen with its box ticked, and the steps done are not shown again.
        restart()
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        idleUntil { model.isOnboardingComplete() }
        assertEquals(2, requests("/api/v4/info_banner").size)
        assertNull(activity.supportFragmentManager.findFragmentByTag("info_banner"))
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun startLogsTheDeviceInSendsTheFingerprintLoadsTheUserInfoWithTheDevicesTokenAndKeepsTheProfileEmail() {
        start()
        idleUntil { requests("/api/v4/user/info").isNotEmpty() }
        assertEquals(listOf("/api/v4/auth/device", "/api/v4/fingerprint", "/api/v4/user/info"),
            server.requests.map { it.path }.filter { it.startsWith("/api/v4/auth/") || it == "/api/v4/fingerprint" || it == "/api/v4/user/info" })
        val profile = AuthorizeLocalSource(app.getSharedPreferences(AUTH_SHARED_PREFS_KEY, 0))
        assertEquals("tv-7340001@tv.stub.local", profile.getProfileEmail())
        // The token auth/device gave (the one stored) is the X-Token of user/info.
        assertEquals(profile.getProfileToken()!!, requests("/api/v4/user/info").single().headers["x-token"])
    }

    @Test
    fun pinCodeLinksTheAccountWhoseRegionTheUserInfoBringsFromTheNextStart() {
        start()
        // The user info loads: the region is the one of the device's fingerprint.
        idleUntil { ViewModelProvider(activity)[MainViewModel::class.java].getIsoRegion() == "RU" }
        val graph = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val repository = (graph.javaClass.getDeclaredField("provideAuthorizeRepositoryProvider").apply { isAccessible = true }
            .get(graph) as Provider<*>).get() as AuthorizeRepository
        assertEquals(DataState.Data(true), runBlocking { repository.sendPinCode("482913").toList().last() })

        restart()
        idleUntil { ViewModelProvider(activity)[MainViewModel::class.java].getIsoRegion() == "RU-SPE" }
    }

    @Test
    fun muteAnswerOfTheServerMutesPlaybackFromTheNextStart() {
        // The device's install time: ten days ago, after the config's activation date.
        val installTs = System.currentTimeMillis() / 1000 - 10 * 86400
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = installTs * 1000
        start()
        idleUntil { app.getSharedPreferences("mute_mode_shared_preferences", 0).contains("mute_mode_value") }
        assertEquals(listOf(installTs.toString()), requests("/api/v4/mute").map { it.query["install_ts"] })
        assertEquals(1f, playFirstChannel().player!!.getExoPlayer()!!.volume)

        restart()
        assertEquals(0f, playFirstChannel().player!!.getExoPlayer()!!.volume)
    }

    @Test
    fun legacyFavouritesFileBecomesFavourites() {
        app.openFileOutput("favorites.txt", 0).use { it.write("otr,ntv".toByteArray()) }
        start()
        val favourites = ManualDI.provideDatabase(app).favouritesDao()
        idleUntil { favourites.favouriteChannels.blockingGet().map { it.channelId } == listOf(101, 10100) }
    }

    @Test
    fun settingsRegionAndPlaylistUpdateReloadThePlaylistAndAreReported() {
        start()
        idleUntil { channels().isNotEmpty() }
        activity.findViewById<android.view.View>(R.id.sidebar_settings).performClick()
        idleUntil { activity.findViewById<TextView>(R.id.settings_region) != null }
        activity.findViewById<TextView>(R.id.settings_region).performClick()
        idleUntil { latestList()?.isShowing == true }
        choose(latestList()!!, 1)
        idleUntil { "Город ТВ" in channels() }
        assertTrue(requests("/api/v4/playlist").any { it.query["region"] == "77" })
        assertTrue(newEvents("Настройки").any { it["регион"] == "Москва:77" })

        val before = server.requests.size
        activity.findViewById<TextView>(R.id.settings_update_playlist).performClick()
        idleUntil { server.requests.drop(before).map { it.path }.containsAll(listOf("/api/v4/config", "/api/v4/playlist")) }
        assertTrue(newEvents("Настройки").any { it["обновить плейлист"] == "успешно" })
    }
}
