/*
 * Drives the main screen under Robolectric against a local StubServer. Before each test, the app's
 * API setting and the instream ad loader's server property are pointed at that server,
 * MainActivity is built, and the test waits until the search list has an adapter, which marks the
 * first channel load as reaching the main thread. The tests then check the channel list, search
 * and guide, the player's ad-then-channel flow, and the menu's account and settings screens.
 * visibleTexts lays the window out at a fixed size and collects what a viewer would read. Teardown
 * destroys the activity before clearing the property and stopping the server.
 */
package com.nortaro.ontv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.core.app.NavUtils
import com.nortaro.ontv.auth.EditProfileActivity
import com.nortaro.ontv.auth.LoginActivity
import com.nortaro.ontv.auth.RecoverActivity
import com.nortaro.ontv.auth.RegistrationActivity
import com.yandex.mobile.ads.instream.InstreamAdLoader
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class MainActivityTest {
    /**
     * A fresh server for each test, so the request log it records starts empty in every test.
     */
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The API address and the ad server property are written before setup(), so anything the
     * activity reads while it is being created already sees this server.
     */
    @Before fun startServer() {
        server = StubServer().start()
        useApi(server.url)
        System.setProperty(InstreamAdLoader.AD_SERVER_SETTING, server.url)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // With the default step of 0, each round runs only main-looper tasks that are already due,
        // polling for up to 10 s until the channel answer has filled the list.
        awaitMain { controller.get().findViewById<ListView>(R.id.search_list).adapter != null }
    }

    /**
     * The activity goes first, while the server still answers, and the system property is cleared
     * so that no later test inherits this server's address.
     */
    @After fun stopServer() {
        controller.destroy()
        System.clearProperty(InstreamAdLoader.AD_SERVER_SETTING)
        server.stop()
    }

    /** Lays the screen out at 1280×720 and returns its visible texts (a field's hint when empty). */
    private fun visibleTexts(activity: Activity): List<String> {
        val root = activity.window.decorView
        // EXACTLY specs force a 1280×720 layout whatever display Robolectric reports, so the same
        // views are laid out and measured in every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1280, 720)
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE is skipped together with all its children, so texts
            // inside hidden or gone containers never count.
            if (v.visibility != View.VISIBLE) return
            // The text wins. The hint is used only when the text is null or blank, so an empty
            // search field yields its hint, and a view with both blank adds nothing.
            if (v is TextView) listOf(v.text, v.hint).firstOrNull { !it.isNullOrBlank() }?.let { texts += it.toString() }
            // Depth-first in child order, so the returned list follows the view tree, from top
            // containers down.
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return texts
    }

    /** The start: the server's channels in the search list and the guide, printed and drawn to target/screens/. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun start() {
        // The activity was already set up and loaded in startServer, so this reads a screen whose
        // list adapter exists.
        val activity = controller.get()
        val texts = visibleTexts(activity)
        println("Main screen: " + texts.joinToString(" | "))
        // NATIVE graphics mode on this test is what makes draw() produce real pixels. The PNG
        // lands under the working directory.
        val bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)
        activity.window.decorView.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/nortaro-main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // filter keeps traversal order. names + names therefore asserts that all three channels
        // appear once in the search list and then once more in the guide below it, each in server
        // order.
        val names = listOf("Первый тестовый", "Новости 24", "Настроечная таблица")
        assertEquals(names + names, texts.filter { it in names })

        // Search narrows the list.
        activity.findViewById<EditText>(R.id.search).setText("Нов")
        // The count is read straight after setText without awaiting, so the search filter must
        // apply on the main thread in the same step. Of the three names, only one contains the
        // typed text.
        val list = activity.findViewById<ListView>(R.id.search_list)
        assertEquals(listOf("Новости 24"), (0 until list.count).map { (list.getItemAtPosition(it) as Channel).name })

        // The guide: upcoming programmes, each once, all of them after a programme's click, none for a channel without.
        val guide = activity.findViewById<ExpandableListView>(R.id.guide)
        // The cast fails the test if the guide is backed by any other adapter type.
        val adapter = guide.expandableListAdapter as TVGuideAdapter
        // Names are read from the adapter, not from views, so a group's programmes count even when
        // they are scrolled off screen.
        fun programmes(group: Int) = (0 until adapter.getChildrenCount(group)).map { adapter.getChild(group, it).name }
        (0..2).forEach { guide.expandGroup(it) }
        // Expanding groups 0 to 2 and laying out again binds their child rows before the adapter
        // is queried.
        visibleTexts(activity)
        // Before any click, the first channel lists three upcoming programmes, the second lists
        // one, and the third lists none. Each name appears once.
        assertEquals(listOf("Новости", "Кино", "Спорт"), programmes(0))
        assertEquals(listOf("Погода"), programmes(1))
        assertEquals(emptyList<String>(), programmes(2))
        // The flat position counts the expanded group headers and children above the row. Group
        // 0's first child therefore sits at flat position 1, right under its header. After the
        // click, group 0 also lists one programme before and one after the three.
        guide.performItemClick(null, guide.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0)
        assertEquals(listOf("Утро", "Новости", "Кино", "Спорт", "Ночь"), programmes(0))
    }

    @Test
    fun aChosenChannelPlaysAfterItsInstreamAd() {
        val activity = controller.get()
        // Position 0 is the first channel in the unfiltered search list.
        activity.findViewById<ListView>(R.id.search_list).performItemClick(null, 0, 0)
        val player = activity.player
        // This is latched because isPlayingAd() turns false again once the ad ends. Without the
        // latch, a poll that missed the ad window could not tell "ad done" from "no ad yet".
        var adPlayed = false
        // Each round moves the looper clock on by 200 ms, so the ad's and the player's timed steps
        // keep progressing while the poll waits for the ad to have played and the channel to be
        // focused and set to play.
        awaitMain(200) {
            adPlayed = adPlayed || player.isPlayingAd()
            adPlayed && player.hasStmFocus && player.wouldPlay
        }
        // The duration, 6000 ms, is that of the channel stream the server gives for the first
        // channel, not that of the ad.
        assertEquals(6000L, player.getVideoDuration())
        // containsAll ignores order and any extra requests. It proves that the channel playlist,
        // the VAST document and its media file were each fetched at least once.
        assertTrue(server.requests.map { it.path }.containsAll(listOf("/nortaro/streams/first/index.m3u8", "/ad/vast/inline", "/ad/files/media.mp4")))
    }

    @Test
    fun theMenuLogsInAndOpensTheAccountScreensAndSettingsLeadsUpToIt() {
        // The shadow lets the test click menu items and read the activities the main screen
        // starts, without rendering a menu.
        val main = shadowOf(controller.get())
        main.clickMenuItem(R.id.login)
        // The login screen is started for a result. The request is kept so its result can be
        // handed back to the main screen below.
        val request = main.nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, request.intent).setup().get()
        login.findViewById<EditText>(R.id.email).setText("demo@example.com")
        login.findViewById<EditText>(R.id.password).setText("demo-password")
        login.findViewById<View>(R.id.login).performClick()
        awaitMain { login.isFinishing }
        // Robolectric does not pass results between activities itself, so the login screen's code
        // and data are delivered to the main screen by hand.
        main.receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // A condition that is at once true runs exactly one round of due main-looper tasks, enough
        // to apply the result before the texts are read.
        awaitMain { true }
        val texts = visibleTexts(controller.get())
        // The texts go into the failure message. The menu must show the profile entry and no
        // longer show the login entry.
        assertTrue(texts.toString(), "Профиль" in texts && "Войти" !in texts)

        // nextStartedActivity consumes each intent as it is read, so every click's started
        // activity is taken in click order.
        val opened = listOf(R.id.registration, R.id.recover, R.id.profile, R.id.settings).map {
            main.clickMenuItem(it)
            main.nextStartedActivity
        }
        assertEquals(listOf(RegistrationActivity::class.java.name, RecoverActivity::class.java.name, EditProfileActivity::class.java.name, SettingsActivity::class.java.name),
            opened.map { it.component!!.className })
        // Settings is built from the very intent the main screen started, so it carries whatever
        // extras the menu added.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened.last()).setup().get()
        // Up is handled when the manifest names the main screen as Settings' parent.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home))
        assertEquals(MainActivity::class.java.name, NavUtils.getParentActivityName(settings))
    }
}
