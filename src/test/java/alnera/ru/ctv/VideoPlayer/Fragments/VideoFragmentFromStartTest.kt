/*
 * Starts MainActivity against the stub server and opens the player the way a user does.
 * chooseChannel clicks the first channel row and waits until the server has seen that channel's
 * stream request and the player holds the stream as its current media item. The tests then work on
 * the VideoFragment in the fragment container. They cover the stream URL, channel up and down, the
 * controls' programme text, favourites, subtitles, tracking requests and AppMetrica events. The
 * video and streamUrl getters look the fragment and player up again on every call, so a replaced
 * fragment is still seen.
 */
package alnera.ru.ctv.VideoPlayer.Fragments

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.ctv.ApplicationCtv
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.R
import alnera.ru.ctv.goOnline
import alnera.ru.ctv.idleUntil
import alnera.ru.ctv.StubServerAppRule
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder
import alnera.ru.domain.ManualDI
import alnera.ru.presets.AppPresetsRepository
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import io.appmetrica.analytics.AppMetrica
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The player from the app's start: the channel list of MainActivity opens VideoFragment on a chosen channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationCtv::class)
class VideoFragmentFromStartTest {
    /**
     * The rule supplies the stub server; tests read its base url and the requests it has received.
     */
    @get:Rule
    val stubServerRule = StubServerAppRule()
    private val server get() = stubServerRule.server
    /**
     * Set up fresh for each test in setUp and destroyed in tearDown.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // The AppMetrica event list outlives single tests; the event assertions below rely on it
        // starting empty.
        AppMetrica.reportedEvents.clear()
        goOnline()
        // setup() takes the activity through create, start and resume, so the channel list starts
        // loading right away.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // The activity must be resumed here for this chain to be valid. Tests that pause it
        // restore it before they end.
        controller.pause().stop().destroy()
    }

    /**
     * Null while the container holds another fragment, or nothing at all.
     */
    private val video get() = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as? VideoFragment

    /**
     * Null until the player has a media item. chooseChannel waits on this.
     */
    private fun streamUrl() = video?.player?.getExoPlayer()?.currentMediaItem?.localConfiguration?.uri?.toString()

    /** Clicks the first channel row of the channel list and waits for the player to ask for that channel's stream. */
    private fun chooseChannel(): VideoFragment {
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows whose holder already has a channel count; rows still binding have none.
        fun row() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<ChannelsViewHolder>().firstOrNull { it.channel != null }
        // The list fills only after the playlist arrives from the stub server.
        idleUntil { row() != null }
        val channel = row()!!.channel!!
        // row() is called again here because the view holders can be rebound between calls.
        row()!!.itemView.performClick()
        // Both conditions are needed. The server request shows the player fetched this channel's
        // playlist; the non-null URL shows the media item is set. The URL is checked against the
        // server only after this.
        idleUntil { server.requests.any { it.path.startsWith("/streams/${channel.id}/index") } && streamUrl() != null }
        // The fragment's current channel must be the row that was clicked, not another row.
        assertEquals(channel.id, video!!.currentChannel!!.id)
        return video!!
    }

    @Test
    fun choosingAChannelPreparesItsStreamFromTheStubsServer() {
        val fragment = chooseChannel()
        val id = fragment.currentChannel!!.id

        // Live playback uses the path /streams/<id>/index.m3u8 under the stub server's base url.
        assertEquals("${server.url}/streams/$id/index.m3u8", streamUrl())
        val exo = fragment.player!!.getExoPlayer()!!
        assertTrue(exo.playWhenReady)
        // Under Robolectric the player may still be loading, so either buffering or ready counts
        // as started.
        assertTrue(exo.playbackState == Player.STATE_BUFFERING || exo.playbackState == Player.STATE_READY)
    }

    @Test
    fun channelUpAndDownSwitchTheStream() {
        val fragment = chooseChannel()
        val first = fragment.currentChannel!!.id

        // Switching through the activity swaps the channel on the same fragment instance and
        // prepares the new stream at once, so no wait is needed.
        controller.get().nextChannel()
        val up = fragment.currentChannel!!.id
        assertNotEquals(first, up)
        assertEquals("${server.url}/streams/$up/index.m3u8", streamUrl())

        // Going down right after going up must return to the first channel and its stream.
        controller.get().prevChannel()
        assertEquals(first, fragment.currentChannel!!.id)
        assertEquals("${server.url}/streams/$first/index.m3u8", streamUrl())
    }

    @Test
    fun theControlsShowTheProgrammeOnAirWithItsRating() {
        chooseChannel()
        // The next channel's programmes have a '%' in their titles (epg-schedule.json).
        controller.get().nextChannel()
        val current = controller.get().findViewById<TextView>(R.id.controls_current_program)
        // The expected text is the title, a comma, then the age rating ("0+"). The '%' in the
        // title must come through unchanged.
        idleUntil { current.text.toString() == "Новости: 100% о главном, 0+" }
    }

    @Test
    fun favouriteTogglesInTheFavouritesStore() {
        val fragment = chooseChannel()
        val id = fragment.currentChannel!!.id.toInt()
        // This reads the same database that the fragment writes favourites into.
        val favourites = ManualDI.provideDatabase(controller.get()).favouritesDao()

        // The return value is the new state: true when the channel has just become a favourite,
        // false when it has just been removed.
        assertTrue(fragment.onFavouriteClick())
        // The database write finishes later, so the test waits for the row to appear instead of
        // reading it once.
        idleUntil { favourites.favouriteChannels.blockingGet().any { it.channelId == id } }
        assertFalse(fragment.onFavouriteClick())
        idleUntil { favourites.favouriteChannels.blockingGet().none { it.channelId == id } }
    }

    @Test
    fun subtitlesToggleSwitchesTextTracksAndIsStored() {
        val fragment = chooseChannel()
        // A new repository over the same context reads the stored subtitles setting that the
        // fragment writes.
        val presets = AppPresetsRepository(controller.get())
        val selector = fragment.player!!.getExoPlayerTrackSelector()!!
        val before = presets.isSubtitlesOn()

        fragment.switchSubtitles()
        assertEquals(!before, presets.isSubtitlesOn())
        // Turning subtitles on enables text tracks and turning them off disables them. So if
        // subtitles were on before the toggle, text tracks are now disabled, which is why this
        // equals `before`.
        assertEquals(before, selector.parameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT))
        fragment.switchSubtitles()
        // A second toggle restores the stored setting, so the run leaves no changed preset behind.
        assertEquals(before, presets.isSubtitlesOn())
    }

    @Test
    fun thePlayingChannelsTrackingRequestsReachTheServer() {
        val id = chooseChannel().currentChannel!!.id
        // Tracking calls are GET requests to /analytics/valvoro; the event name and channel id are
        // passed as query parameters.
        fun tracked(event: String) = server.requests.any { it.path == "/analytics/valvoro" && it.query["event"] == event && it.query["channel"] == id }
        idleUntil { tracked("first_play_or_ad") }
        // Stopping the activity ends playback, which must send "content_end" for the channel.
        controller.pause().stop()
        idleUntil { tracked("content_end") }
        // Resumes the activity so that tearDown can pause it.
        controller.start().resume()
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun watchingAChannelReportsItsStartWithTheProgrammeTheStartDelayAndTheWatchingTime() {
        // The rows show the programmes on air once the guide is loaded.
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the first row shows a programme title, so the guide is loaded before the
        // player opens and the start event can name the programme.
        idleUntil { list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.program_text_view).text.isNotEmpty() }
        val channel = chooseChannel().currentChannel!!
        fun event(name: String) = AppMetrica.reportedEvents.firstOrNull { it.key == name }?.value
        // The start event and the start-delay event arrive on their own timing, so the test waits
        // for both.
        idleUntil { event("Старт просмотра") != null && event("Задержка старта просмотра") != null }
        val start = event("Старт просмотра")!!
        // The start event's payload has a key made of the channel's Russian name and its id,
        // joined by ':'.
        assertTrue(start.containsKey("${channel.ruName}:${channel.id}"))
        // "summary" holds a list of small maps. One of them has the key "программа", and its value
        // ends with ": " plus the channel name.
        val programme = (start["summary"] as List<Map<String, Any>>).first { "программа" in it }["программа"] as String
        assertTrue(programme, programme.endsWith(": ${channel.ruName}"))
        // The start delay is a number of zero or more, possibly written as a string, so it is
        // parsed through toString.
        assertTrue(event("Задержка старта просмотра")!!["время старта"].toString().toDouble() >= 0.0)

        // Leaving the channel ends its viewing, which is what produces the "Время просмотра"
        // event.
        controller.get().nextChannel()
        idleUntil { event("Время просмотра") != null }
        assertTrue(event("Время просмотра")!!.containsKey("${channel.ruName}:${channel.id}"))
    }

    @Test
    fun openingAChannelReportsItsMoveToMetrica() {
        val id = chooseChannel().currentChannel!!.id
        // Only the text form of the payload is checked: it must contain "id канала=" followed by
        // the channel id.
        idleUntil { AppMetrica.reportedEvents.any { it.value.toString().contains("id канала=$id") } }
    }
}
