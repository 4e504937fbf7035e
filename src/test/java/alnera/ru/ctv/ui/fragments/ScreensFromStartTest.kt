/*
 * Launches MainActivity at 960×540 landscape against the stub server and walks through its
 * screens. It clicks views, long-presses rows, sends keys, fills fields and pops the back stack.
 * Each test checks the fragment in the fragment container, list rows, the favourites database, the
 * player's stream URL, dialogs, started intents and the events in AppMetrica.reportedEvents. The
 * helpers read everything afresh from the activity. click and back drain the main looper so their
 * effects show at once, while work finished off the main thread is awaited with idleUntil.
 * Expected names, ids, programmes and links come from the stub server's data, including
 * data-config.json.
 */
package alnera.ru.ctv.ui.fragments

import alnera.ru.ctv.saveScreenshot
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.ctv.ApplicationCtv
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.R
import alnera.ru.ctv.goOnline
import alnera.ru.ctv.idleUntil
import alnera.ru.ctv.StubServerAppRule
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder
import alnera.ru.domain.ManualDI
import io.appmetrica.analytics.AppMetrica
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.readData

/**
 * The TV app's screens from its start: channel list, favourites, sidebar (rating, problem report,
 * share), EPG, player EPG, settings (with the config's documents), about device, user age and gender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensFromStartTest {
    /**
     * The rule runs the stub server that the app loads its config, playlist and guide from. The
     * tests read its url and received requests.
     */
    @get:Rule
    val stubServerRule = StubServerAppRule()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * The fragment currently shown in the main container, or null.
     */
    private val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Before
    fun setUp() {
        goOnline()
        AppMetrica.reportedEvents.clear()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setUp returns only after "Новости 24" appears in the list, so every test starts on a
        // loaded playlist.
        idleUntil { "Новости 24" in rows() }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // Compose's UI dispatcher (the number overlay) must run its queued messages before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Lists the view holders of the RecyclerView with the given id, as attached at the moment of
     * the call.
     */
    private fun holders(id: Int): List<RecyclerView.ViewHolder> = activity.findViewById<RecyclerView>(id).let { list ->
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    /**
     * The Russian names of the channel rows shown, in list order; rows not yet bound to a channel
     * are left out.
     */
    private fun rows() = holders(R.id.recycler_view).mapNotNull { (it as? ChannelsViewHolder)?.channel?.ruName }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The looper is drained so that fragment changes, dialogs and events caused by the click can
     * be checked on the next line.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The last event of that name in the statistics sink. */
    private fun event(name: String) = AppMetrica.reportedEvents.lastOrNull { it.key == name }?.value

    /**
     * The same config data the stub server serves, used below as the expected share text and
     * document paths.
     */
    @Suppress("UNCHECKED_CAST")
    private val config = readData("data-config.json") as Map<String, Any?>

    /**
     * Pops one back-stack entry and drains the looper so the previous screen is back in the
     * container.
     */
    private fun back() {
        activity.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null unless the container holds a VideoFragment whose player has a media item.
     */
    private fun stream() = (screen as? VideoFragment)?.player?.getExoPlayer()?.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * All events of that name, oldest first, unlike event, which gives only the last one.
     */
    private fun events(name: String) = AppMetrica.reportedEvents.filter { it.key == name }.map { it.value }

    /**
     * Waits half a second of looper time first, so pending layout and animation have settled in
     * the image.
     */
    private fun screenshot(name: String, view: View = activity.window.decorView) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        saveScreenshot(view, name)
    }

    @Test
    fun channelListShowsThePlaylistFiltersByCategoryAndSearchAndMarksAndUnmarksAFavourite() {
        // The list starts on the config's start category (start_category_id 1, "Федеральные").
        idleUntil { rows() == listOf("Первый тестовый", "Новости 24") }
        // The screenshot is of the whole window.
        screenshot("channel_list.png")
        val categories = holders(R.id.categories_recycler_view).map { it.itemView as TextView }
        // Exactly one category chip is selected: the start category.
        assertEquals(listOf("Федеральные"), categories.filter { it.isSelected }.map { it.text })
        // A category above the list shows its channels; a second click on it shows all again.
        val news = categories.single { it.text == "Новости" }
        news.performClick()
        // Clicking the "Новости" category narrows the list to its single channel.
        idleUntil { rows() == listOf("Новости 24") }
        screenshot("channel_list_category.png")
        news.performClick()
        // A second click on the selected category clears the filter, and all four channels come
        // back.
        idleUntil { rows().size == 4 }
        // Setting the query without submitting it is enough to filter.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("перв", false)
        idleUntil { rows() == listOf("Первый тестовый") }

        // A long press marks the channel a favourite in the favourites store.
        holders(R.id.recycler_view).first().itemView.performLongClick()
        val favourites = ManualDI.provideDatabase(activity).favouritesDao()
        // The long-pressed row is "Первый тестовый"; its id 101 is stored as the only favourite.
        idleUntil { favourites.favouriteChannels.blockingGet().map { it.channelId } == listOf(101) }
        // Its row shows it; the favourites switch lists it alone; a second long press unmarks it.
        idleUntil { holders(R.id.recycler_view).mapNotNull { (it as? ChannelsViewHolder)?.channel?.fav } == listOf(true) }
        // The query is cleared first, so the favourites list is filtered only by the favourites
        // switch.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("", false)
        click(R.id.favourites_button)
        idleUntil { rows() == listOf("Первый тестовый") }
        holders(R.id.recycler_view).first().itemView.performLongClick()
        // Removing the last favourite leaves the favourites view empty, showing the "no
        // favourites" text instead of rows.
        idleUntil { text(R.id.info_text_view) == activity.getString(R.string.channels_no_favourites) }
        // The database is empty again, so no favourite carries over into later state.
        assertEquals(emptyList<Any>(), favourites.favouriteChannels.blockingGet())
    }

    @Test
    fun aQueryTypedRightAfterACategoryClickIsNotOverwrittenByTheCategory() {
        // The category's channels are worked out on the io thread; the query typed meanwhile wins.
        holders(R.id.categories_recycler_view).map { it.itemView as TextView }.single { it.text == "Новости" }.performClick()
        // The query is typed before the category's channels have been worked out.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("перв", false)
        // Real time passes so the background work for the category can finish; draining the looper
        // alone does not wait for that thread.
        Thread.sleep(300)
        // Then the looper runs whatever results were posted back, so both results reach the list
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The list shows the query's result, not the category's.
        assertEquals(listOf("Первый тестовый"), rows())
    }

    @Test
    fun toolbarActionsReachTheStatisticsSink() {
        // Cleared again so that events from start-up and from setUp do not mix in.
        AppMetrica.reportedEvents.clear()
        click(R.id.sidebar_search)
        click(R.id.favourites_button)
        click(R.id.sidebar_channels_display_mode)
        // Each toolbar click adds one "Тулбар" event whose payload has a single key naming the
        // action, in click order.
        assertEquals(listOf("поиск", "избранное", "отображение каналов"), events("Тулбар").map { it.keys.single() })
    }

    @Test
    fun sidebarItemsLeadToTheirScreens() {
        // This first screenshot shows the start screen.
        screenshot("sidebar.png")
        click(R.id.sidebar_epg)
        // The sidebar's EPG item replaces the screen with EpgFragment.
        assertTrue(screen is EpgFragment)
        back()
        // Going back shows the sidebar again.
        assertTrue(screen is SidebarFragment)
        click(R.id.sidebar_settings)
        assertTrue(screen is SettingsFragment)
        click(R.id.settings_about_device)
        assertTrue(screen is AboutDeviceFragment)
        // The version line must end with the version name the app reports; the message shows the
        // actual text if it does not.
        assertTrue(text(R.id.about_device_version), text(R.id.about_device_version).endsWith(alnera.ru.ctv.Others.UserAgent.getVersionName()))
        screenshot("about_device.png")
        back()
        assertTrue(screen is SettingsFragment)
    }

    @Test
    fun epgShowsTheChannelsProgrammesForAChosenDay() {
        click(R.id.sidebar_epg)
        // The guide is ready when the first channel's six programmes and three dates are bound.
        idleUntil { holders(R.id.epg_programs_recycler_view).size == 6 && holders(R.id.epg_dates_recycler_view).size == 3 }
        assertEquals("Первый тестовый", text(R.id.epg_channel_name))
        screenshot("epg.png")
        val titles = { holders(R.id.epg_programs_recycler_view).map { it.itemView.findViewById<TextView>(R.id.title_text_view).text.toString() } }
        // A programme can be played when its play icon is visible.
        val playable = { holders(R.id.epg_programs_recycler_view).map { it.itemView.findViewById<View>(R.id.play_image_view).visibility == View.VISIBLE } }
        assertEquals(listOf("Ночной эфир", "Доброе утро", "Новости дня. Выпуск", "Сериал. Серия", "Вечерние новости", "Кино"), titles())

        // Tomorrow's programmes are all ahead, yesterday's all in the archive.
        holders(R.id.epg_dates_recycler_view).last().itemView.findViewById<View>(R.id.dateText).performClick()
        // The last date has only upcoming programmes, none of them playable.
        idleUntil { playable().none { it } }
        holders(R.id.epg_dates_recycler_view).first().itemView.findViewById<View>(R.id.dateText).performClick()
        // On the first date every programme is in the past and playable.
        idleUntil { playable().all { it } }
        // Switching days keeps the count of six programmes, as the stub guide has the same six on
        // each day.
        assertEquals(6, titles().size)
    }

    @Test
    fun epgPlaysAPastProgrammeFromTheArchiveAndTheOneOnAirLive() {
        click(R.id.sidebar_epg)
        val programmes = { holders(R.id.epg_programs_recycler_view).map { it.itemView } }
        // Clicks the date at the given index: 0 is the earlier day, 1 today, 2 the later day.
        val day = { index: Int -> holders(R.id.epg_dates_recycler_view)[index].itemView.findViewById<View>(R.id.dateText).performClick() }
        idleUntil { programmes().size == 6 && holders(R.id.epg_dates_recycler_view).size == 3 }
        // Yesterday's second programme plays from the archive, and is marked when the guide shows again.
        day(0)
        // Waits until the earlier day is shown, with every programme playable.
        idleUntil { programmes().all { it.findViewById<View>(R.id.play_image_view).visibility == View.VISIBLE } }
        programmes()[1].findViewById<View>(R.id.play_image_view).performClick()
        // An archive programme plays from archive.m3u8 with a utc parameter; only the parameter's
        // presence is checked, not its value.
        idleUntil { stream()?.startsWith("${stubServerRule.server.url}/streams/101/archive.m3u8?utc=") == true }
        // The server must also have received that archive request.
        idleUntil { stubServerRule.server.requests.any { it.path == "/streams/101/archive.m3u8" && it.query["utc"] != null } }
        // The next channel, a screen over the player and back: that channel plays live, not the programme's time.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        // The controls' EPG button opens the guide over the player.
        click(R.id.controls_epg)
        idleUntil { activity.findViewById<View>(R.id.icon_open_full_epg)?.isShown == true }
        // The full guide opens as a screen over the player; back returns to it.
        click(R.id.icon_open_full_epg)
        back()
        // The player now plays channel 102 from its live path, not from the archive position of
        // the earlier programme.
        idleUntil { stream()?.contains("/streams/102/") == true }
        // The URL must be the live one exactly, with no utc parameter.
        assertEquals("${stubServerRule.server.url}/streams/102/index.m3u8", stream())
        // Pops the back stack again to reach the guide for the earlier day.
        back()
        day(0)
        // The archive programme played earlier is shown as selected in the guide.
        idleUntil { programmes().size == 6 && programmes()[1].isSelected }
        // Today's programme on air plays live.
        day(1)
        // The programme on air today is the one marked activated.
        idleUntil { programmes().any { it.isActivated } }
        programmes().single { it.isActivated }.findViewById<View>(R.id.play_image_view).performClick()
        // Playing the programme on air uses the live stream, not the archive.
        idleUntil { stream() == "${stubServerRule.server.url}/streams/101/index.m3u8" }
    }

    @Test
    fun playerEpgOpensFromThePlayerAndClosesOnNumberInput() {
        AppMetrica.reportedEvents.clear()
        // Opens the player on the first row.
        holders(R.id.recycler_view).first().itemView.performClick()
        idleUntil { (screen as? VideoFragment)?.currentChannel != null }
        val player = screen as VideoFragment
        // The player's guide is a child fragment of VideoFragment. It is null while the guide is
        // closed.
        val epg = { player.childFragmentManager.findFragmentById(R.id.video_epg_container) as? EpgChannelsFragment }
        // The guide's view is itself a RecyclerView with one row per channel.
        val rows = { (epg()!!.requireView() as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } } }
        click(R.id.controls_epg)
        // Ready when four channel rows exist and the second row's open-full-EPG icon is shown.
        idleUntil { rows().size == 4 && rows()[1].findViewById<View>(R.id.icon_open_full_epg).isShown }
        screenshot("player_epg.png")
        // Opening the player's guide records exactly one "EPG" event, naming the playing channel
        // as "name:id".
        assertEquals("Первый тестовый:101", events("EPG").single()["канал"])
        // A programme of the second row plays that channel and closes the EPG.
        rows()[1].findViewById<RecyclerView>(R.id.recyclerEpg).getChildAt(0).performClick()
        // After the looper is drained, the channel has switched and the guide has closed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Новости 24", player.currentChannel?.ruName)
        assertEquals(null, epg())
        // Exactly one "Плеер ТВ" event has a key "EPG".
        assertEquals(1, events("Плеер ТВ").count { "EPG" in it })
        // A row's open-full-EPG icon opens the channel's guide.
        click(R.id.controls_epg)
        // The guide reopens on a new child fragment, so the test waits for its rows again.
        idleUntil { rows().isNotEmpty() && rows()[0].findViewById<View>(R.id.icon_open_full_epg).isShown }
        rows()[0].findViewById<View>(R.id.icon_open_full_epg).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The icon replaces the player with the full EpgFragment, which shows the first row's
        // channel.
        assertTrue(screen is EpgFragment)
        assertEquals("Первый тестовый", text(R.id.epg_channel_name))
        // Back in the player, which plays again; number input closes the EPG.
        back()
        // Back in the player, a stream is set again and the guide is no longer open.
        idleUntil { stream() != null && epg() == null }
        click(R.id.controls_epg)
        // A digit key sent while the player's guide is open must close it.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, epg())
    }

    @Test
    fun settingsKeepTheChosenGender() {
        click(R.id.sidebar_settings)
        // "Мужской" is what the settings screen shows before any choice.
        assertEquals("Пол: Мужской", text(R.id.settings_user_gender))
        screenshot("settings.png")
        click(R.id.settings_user_gender)
        // The gender picker is the latest dialog opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        screenshot("user_gender.png", dialog.window!!.decorView)
        // Item 1 is "Женский". Picking it closes the dialog and updates the setting row.
        dialog.listView.performItemClick(dialog.listView.getChildAt(1), 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isShowing)
        assertEquals("Пол: Женский", text(R.id.settings_user_gender))
        // The last "Настройки" event holds the new value under "соц.дем".
        assertEquals(mapOf("соц.дем" to mapOf("пол" to "женский")), event("Настройки"))

        // Kept: the settings screen opened anew shows the stored choice.
        back()
        // The settings screen is opened again from the sidebar and must read the stored choice.
        click(R.id.sidebar_settings)
        assertEquals("Пол: Женский", text(R.id.settings_user_gender))
    }

    @Test
    fun userAgeIsStoredAndAnAgeOutOfRangeKeepsTheScreenOpen() {
        click(R.id.sidebar_settings)
        click(R.id.settings_user_age)
        assertTrue(screen is UserAgeFragment)
        // 100 is out of the accepted range. Save keeps the age screen open and stores nothing.
        activity.findViewById<TextView>(R.id.edit_text).text = "100"
        click(R.id.button_save)
        assertTrue(screen is UserAgeFragment)
        activity.findViewById<TextView>(R.id.edit_text).text = "30"
        screenshot("user_age.png")
        click(R.id.button_save)
        // A valid age closes the screen and goes back to settings.
        assertTrue(screen is SettingsFragment)
        assertEquals("Возраст: 30", text(R.id.settings_user_age))
        // The statistics event reports the age as a band (30 falls in "от 25 до 34"), not the
        // number.
        assertEquals(mapOf("соц.дем" to mapOf("возраст" to "от 25 до 34")), event("Настройки"))
    }

    @Test
    fun sidebarEstimateReportsItsSourceAndTheGrade() {
        click(R.id.sidebar_estimate)
        // Opening the rating from the sidebar first reports its source.
        assertEquals(mapOf("источник" to "сайдбар"), event("Оценить приложение"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 3 of the rating list is grade 4. This click does not drain the looper, and the
        // event is checked straight after.
        dialog.listView.performItemClick(dialog.listView.getChildAt(3), 3, 3)
        assertEquals(mapOf("оценка" to 4), event("Оценить приложение"))
    }

    @Test
    fun sidebarReportSendsTheChosenProblems() {
        click(R.id.sidebar_send_email)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        screenshot("report.png", dialog.window!!.decorView)
        // Items 0 and 2 are checked before the positive button sends the report.
        listOf(0, 2).forEach { dialog.listView.performItemClick(dialog.listView.getChildAt(it), it, it.toLong()) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = event("Сообщить о проблеме")!!
        assertEquals("меню", report["источник"])
        // The report lists the checked problems in list order.
        assertEquals(listOf("нет видео", "видео тормозит"), report["проблема"])
    }

    @Test
    fun shareSendsTheConfigsTextAndSettingsOpenTheConfigsDocuments() {
        click(R.id.sidebar_share)
        // The share action starts a chooser activity; the actual share intent is inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the config's share_text.
        assertEquals(config["share_text"], share.getStringExtra(Intent.EXTRA_TEXT))

        click(R.id.sidebar_settings)
        // In the config, "docs" maps each document key to a path on the stub server.
        @Suppress("UNCHECKED_CAST")
        val docs = config["docs"] as Map<String, String>
        // Each settings item opens a dialog with a WebView as the first child of its content.
        mapOf(R.id.settings_privacy_policy to "privacy_policy", R.id.settings_user_agreement to "user_agreement").forEach { (id, key) ->
            click(id)
            val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
            val webView = content.getChildAt(0) as WebView
            // The WebView loads the stub server's url followed by that document's path.
            assertEquals(stubServerRule.server.url + docs[key], shadowOf(webView).lastLoadedUrl)
            // The dialog is dismissed so the next item's dialog becomes the latest one.
            ShadowDialog.getLatestDialog().dismiss()
        }
    }
}
