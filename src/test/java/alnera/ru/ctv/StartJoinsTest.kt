/*
 * Starts MainActivity against the stubs server and checks what the start did through the server's
 * request log, AppMetrica's recorded events, the app database and the player's volume. restart
 * destroys the activity and calls newProcess, so ManualDI's singletons, the onboarding queue and
 * the Hilt graph are built again while preferences, files and the database stay; then it starts
 * anew. This is how the tests reach "the next start". Waiting goes through idleUntil, which
 * advances the main looper in 200 ms steps for up to 15 s and then fails by assertion.
 */
package alnera.ru.ctv

import android.Manifest
import android.content.pm.PackageManager
import android.view.KeyEvent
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
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder
import alnera.ru.domain.ManualDI
import alnera.ru.domain.models.OpenData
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
 * What the app's start joins: the onboarding steps, the account requests, the mute mode, the last
 * channel watched, the legacy favourites, and the settings' region and playlist update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartJoinsTest {
    @get:Rule
    val stubServerRule = StubServerAppRule()
    private val server get() = stubServerRule.server
    /**
     * The same Robolectric application object across restarts, which is why stored data outlives
     * restart.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through controller on each use, so after restart it is the new activity.
     */
    private val activity get() = controller.get()
    /**
     * Taken when JUnit creates this test's instance, so newEvents skips events that earlier tests
     * left in the list, which is not cleared here.
     */
    private val events = AppMetrica.reportedEvents.size

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Order matters: the old activity is destroyed before newProcess drops the graph, and only
     * then is a new activity built, which builds new singletons.
     */
    private fun restart() {
        controller.pause().stop().destroy()
        newProcess(app)
        start()
    }

    @After
    fun tearDown() {
        // After a restart this destroys only the newest activity; the earlier one was destroyed
        // inside restart.
        controller.pause().stop().destroy()
    }

    private fun requests(path: String) = server.requests.filter { it.path == path }

    /**
     * Each value is the event's parameter map; drop(events) skips what was recorded before this
     * test.
     */
    private fun newEvents(name: String) = AppMetrica.reportedEvents.drop(events).filter { it.key == name }.map { it.value }

    /**
     * blockingGet runs the query on the test thread and gives the channels' Russian names in the
     * order the DAO returns them.
     */
    private fun channels() = ManualDI.provideDatabase(app).channelsDao().getChannelsSingle().blockingGet().map { it.ruName }

    /**
     * Null while no dialog has been shown or while the latest dialog is not an AlertDialog.
     */
    private fun latestList() = ShadowDialog.getLatestDialog() as? AlertDialog

    /**
     * performItemClick takes the row's view, its position and an id; the position is passed as the
     * id too.
     */
    private fun choose(dialog: AlertDialog, item: Int) = dialog.listView.performItemClick(dialog.listView.getChildAt(item), item, item.toLong())

    /** Answers the permission request the activity made, granting it. */
    private fun grant(permission: String) {
        // Matches only a request for exactly this one permission, so the request of an earlier
        // step still held as the latest does not count.
        idleUntil { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(permission) }
        // Granted first, so the app already sees the permission as held when the result arrives.
        shadowOf(app).grantPermissions(permission)
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric delivers no answer by itself, so the callback is called directly with the
        // request's own code and PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    private fun player() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? VideoFragment

    /**
     * Throws unless the container holds a VideoFragment whose player is built; callers wait
     * through playing() first.
     */
    private fun volume() = player()!!.player!!.getExoPlayer()!!.volume

    /** Waits for the player to play, and gives the channel it plays. */
    private fun playing(): String {
        // The ExoPlayer becomes non-null once playback is set up; then currentChannel must be set,
        // or !! fails.
        idleUntil { player()?.player?.getExoPlayer() != null }
        return player()!!.currentChannel!!.id
    }

    /** Clicks the row of a channel in the channel list and waits for the player to play it. */
    private fun playChannel(id: String) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A local function, so each call reads the list's current children; only rows already laid
        // out are searched.
        fun row() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ChannelsViewHolder>()
            .firstOrNull { it.channel?.id == id }
        idleUntil { row() != null }
        row()!!.itemView.performClick()
        assertEquals(id, playing())
    }

    /** Sets the device's install time, days ago; gives it in seconds. */
    private fun installedDaysAgo(days: Int) = (System.currentTimeMillis() / 1000 - days * 86400).also {
        // install_ts is in seconds and firstInstallTime in milliseconds: with days = 10 the result
        // is the current time in seconds minus 864000, and that times 1000 is stored.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = it * 1000
    }

    /**
     * Each activation event carries a single parameter, and its key is the value compared.
     */
    private fun activation() = newEvents("Активация mute").map { it.keys.single() }

    /**
     * Installed ten days ago, after the config's activation date, the device gets the server's mute
     * answer at its first start and plays with sound; at the next start its channel opens by itself.
     */
    private fun restartMutedByTheServer() {
        val installTs = installedDaysAgo(10)
        start()
        // The start stores the server's mute answer under this key; waiting for it means the
        // answer is in before a channel plays.
        idleUntil { app.getSharedPreferences("mute_mode_shared_preferences", 0).contains("mute_mode_value") }
        assertEquals(listOf(installTs.toString()), requests("/api/v4/mute").map { it.query["install_ts"] })
        playChannel("101")
        assertEquals(1f, volume())
        restart()
        // At this start no channel is clicked: playing() waits for the last channel to open by
        // itself.
        playing()
    }

    @Test
    fun onboardingShowsTheServersBannerOnceAsksPermissionsAndRegionInTurnThenSendsTheProfile() {
        start()
        // The banner fragment appears only after the server's info_banner answer.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("info_banner") != null }
        val banner = (activity.supportFragmentManager.findFragmentByTag("info_banner") as InfoBannerDialogTV).requireDialog().window!!.decorView
        assertEquals("Новости сервиса", banner.findViewById<TextView>(R.id.title_text_view).text.toString())
        saveScreenshot(banner, "onboarding-info-banner.png")
        // Ticking the box before skipping is what keeps the banner hidden at the second start.
        banner.findViewById<CheckBox>(R.id.do_not_show_again_check_box).isChecked = true
        banner.findViewById<TextView>(R.id.skip_button).performClick()

        // After the banner, the location permission is asked, and then the region list is shown.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION)
        idleUntil { latestList()?.isShowing == true }
        saveScreenshot(latestList()!!.window!!.decorView, "onboarding-region.png")
        // Row 1 is Москва, whose region code is 77.
        choose(latestList()!!, 1)
        // Москва: its playlist brings its own channel, and the player opens the playlist's first channel.
        idleUntil { "Город ТВ" in channels() && activity.currentChannel?.ruName == "Первый тестовый" }
        // A playlist request with region=77 shows that the choice reached the server.
        assertTrue(requests("/api/v4/playlist").any { it.query["region"] == "77" })

        grant(Manifest.permission.POST_NOTIFICATIONS)
        // The profile event is recorded after the notification permission step.
        idleUntil { newEvents("Профиль").isNotEmpty() }

        // The next start: the banner, seen with its box ticked, and the steps done are not shown again.
        restart()
        // The view model is taken from the new activity created by restart.
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        idleUntil { model.isOnboardingComplete() }
        // Two requests, one per start: the banner is still asked of the server at the second
        // start, but it is not shown.
        assertEquals(2, requests("/api/v4/info_banner").size)
        assertNull(activity.supportFragmentManager.findFragmentByTag("info_banner"))
        // No permission is requested at the second start, since both were granted before.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun startLogsTheDeviceInSendsTheFingerprintLoadsTheUserInfoWithTheDevicesTokenAndKeepsTheProfileEmail() {
        start()
        idleUntil { requests("/api/v4/user/info").isNotEmpty() }
        // Only the auth, fingerprint and user info paths are kept, in the order they were sent, so
        // other requests in between do not matter.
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
        // Reflection on the generated component's provider field gives an AuthorizeRepository from
        // the app's own graph.
        val graph = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val repository = (graph.javaClass.getDeclaredField("provideAuthorizeRepositoryProvider").apply { isAccessible = true }
            .get(graph) as Provider<*>).get() as AuthorizeRepository
        // sendPinCode gives a flow; toList collects it to its end, and its last state must be
        // Data(true).
        assertEquals(DataState.Data(true), runBlocking { repository.sendPinCode("482913").toList().last() })

        // The linked account's region appears only after restart, when the user info is loaded
        // again.
        restart()
        idleUntil { ViewModelProvider(activity)[MainViewModel::class.java].getIsoRegion() == "RU-SPE" }
    }

    @Test
    fun muteAnswerOfTheServerMutesPlaybackFromTheNextStartAndItsActivationEventsAreReported() {
        restartMutedByTheServer()
        // A channel change at the muted start keeps the mute for the new channel too.
        activity.nextChannel()
        assertEquals(0f, volume())
        // The events can arrive after the volume check, so the test waits until at least four have
        // been recorded.
        idleUntil { activation().size >= 4 }
        assertEquals(listOf("да", "получен mute", "да", "активен mute"), activation())
    }

    @Test
    fun anInstallBeforeTheActivationDateIsReportedAsNotActivated() {
        // No install time is set, so the package's own install time counts as before the
        // activation date, which gives a single "нет".
        start()
        idleUntil { activation().isNotEmpty() }
        assertEquals(listOf("нет"), activation())
    }

    @Test
    fun okInThePlayerPlayingMutedBringsTheSoundBackForTheNextChannelToo() {
        restartMutedByTheServer()
        assertEquals(0f, volume())
        // DPAD_CENTER is the remote's OK key; in the player it brings the sound back.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertEquals(1f, volume())
        // The sound stays on after a channel change, so OK does more than unmute the current
        // channel.
        activity.nextChannel()
        assertEquals(1f, volume())
    }

    @Test
    fun theChannelWatchedOpensByItselfAtTheNextStartMuted() {
        // Installed today: the mute mode's days have not passed, so the server mutes nothing.
        installedDaysAgo(0)
        start()
        playChannel("102")
        restart()
        // The channel restored at the start plays muted even though the server muted nothing.
        assertEquals("102", playing())
        assertEquals(0f, volume())
        // The channel change event names the last channel as its source.
        idleUntil { newEvents("Переход на канал").any { "источник=последний канал" in it.toString() } }
        // The reloaded channel keeps its place: up plays the one after it, down the one before.
        idleUntil { requests("/api/v4/playlist/channel/102").isNotEmpty() }
        // From 102, next gives 103; a channel chosen by hand plays with sound. Two steps back from
        // 103 give 101.
        activity.nextChannel()
        assertEquals("103", player()!!.currentChannel!!.id)
        assertEquals(1f, volume())
        activity.prevChannel()
        activity.prevChannel()
        assertEquals("101", player()!!.currentChannel!!.id)
    }

    @Test
    fun aFirstStartStaysOnTheChannelList() {
        start()
        // At a first start the container holds SidebarFragment, and the channel list is its child
        // fragment.
        val list = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SidebarFragment)
            .childFragmentManager.findFragmentById(R.id.channel_list_container)!!
        // startChannel holds an event; peekContent reads it without marking it handled, so the
        // app's own handling is not disturbed.
        val pick = ViewModelProvider(list)[ChannelListViewModel::class.java].startChannel
        idleUntil { pick.value != null }
        // With no last channel, DoNothing is chosen, so no player is opened.
        assertEquals(OpenData.DoNothing, pick.value!!.peekContent())
        assertNull(player())
    }

    @Test
    fun aLastChannelThatMayNotOpenFirstGivesWayToTheFirstPopularChannel() {
        start()
        playChannel("102")
        // Кино Плюс, the channel after it, may not open first.
        activity.nextChannel()
        assertEquals("103", player()!!.currentChannel!!.id)
        // The last channel is now 103, which may not open first.
        restart()
        // The server has no channel "0" for the time zone: the playlist's first popular channel opens.
        assertEquals("101", playing())
        // The request for channel 0 shows that the app asked for the time zone's channel before
        // falling back to the popular one.
        assertTrue(requests("/api/v4/playlist/channel/0").isNotEmpty())
    }

    @Test
    fun legacyFavouritesFileBecomesFavourites() {
        // Written before start, so the migration runs as part of the start.
        app.openFileOutput("favorites.txt", 0).use { it.write("otr,ntv".toByteArray()) }
        start()
        val favourites = ManualDI.provideDatabase(app).favouritesDao()
        // The database holds 101 and 10100, in the file's order.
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
        // Row 1 is Москва, as in onboarding.
        choose(latestList()!!, 1)
        idleUntil { "Город ТВ" in channels() }
        assertTrue(requests("/api/v4/playlist").any { it.query["region"] == "77" })
        // The settings event records the region as name:code.
        assertTrue(newEvents("Настройки").any { it["регион"] == "Москва:77" })

        // Only the requests sent after this count, i.e. those of the playlist update.
        val before = server.requests.size
        activity.findViewById<TextView>(R.id.settings_update_playlist).performClick()
        // containsAll ignores order and any other requests sent with these.
        idleUntil { server.requests.drop(before).map { it.path }.containsAll(listOf("/api/v4/config", "/api/v4/playlist")) }
        assertTrue(newEvents("Настройки").any { it["обновить плейлист"] == "успешно" })
    }
}
