/*
 * Requests the server's channel list once in each onCreate. Each JSON channel is parsed into a
 * Channel for the lists and a StreamContainer kept in streams under that same object, and then the
 * guide and search lists are bound. Choosing a search row starts the channel's first stream and
 * requests an instream ad; the binder of a loaded ad lives in adBinder until the next play,
 * onYandexAdFinished or onDestroy releases it. The menu items follow the login state, which is
 * read again when LoginActivity reports success. TVPlayer reports buffering and errors back
 * through the EventCallback methods.
 */
package com.nortaro.ontv

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.gson.JsonElement
import com.nortaro.ontv.api.RetrofitFactory
import com.nortaro.ontv.auth.EditProfileActivity
import com.nortaro.ontv.auth.LoginActivity
import com.nortaro.ontv.auth.RecoverActivity
import com.nortaro.ontv.auth.RegistrationActivity
import com.nortaro.ontv.data.LoginRepository
import com.nortaro.ontv.databinding.VitrinatvlivecontrolsBinding
import com.yandex.mobile.ads.instream.InstreamAd
import com.yandex.mobile.ads.instream.InstreamAdBinder
import com.yandex.mobile.ads.instream.InstreamAdLoadListener
import com.yandex.mobile.ads.instream.InstreamAdLoader
import com.yandex.mobile.ads.instream.InstreamAdRequestConfiguration
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The main screen: the server's channels in the TV guide and in the search list. A channel chosen
 * in the search list plays in the player under the live controls, after its instream ad. The menu
 * opens the account screens and the settings.
 */
class MainActivity : AppCompatActivity(), TVPlayer.EventCallback {

    /**
     * lateinit: any access before onCreate assigns it throws UninitializedPropertyAccessException,
     * so the click listeners must not fire before that.
     */
    lateinit var player: TVPlayer
        private set

    private lateinit var controls: VitrinatvlivecontrolsBinding
    private lateinit var adView: InstreamAdView
    private lateinit var adLoader: InstreamAdLoader
    /**
     * Null while no ad is bound: it is set when an ad loads and cleared on a new play or when the
     * ad finishes.
     */
    private var adBinder: InstreamAdBinder? = null

    /**
     * Keyed by the Channel object; Channel as shown does not override equals or hashCode, so
     * lookups match by identity. This works because the search adapter's copy holds the same
     * Channel references.
     */
    private val streams = HashMap<Channel, StreamContainer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nortaro_main)
        adView = findViewById(R.id.ad_view)

        // attachToParent is true, so the controls are added to the player container as soon as
        // they are inflated.
        controls = VitrinatvlivecontrolsBinding.inflate(layoutInflater, findViewById(R.id.player), true)
        controls.playButton.setOnClickListener { player.start() }
        controls.pauseButton.setOnClickListener { player.stop() }

        // The player is created before the ad loader, because the load listener hands it to the
        // binder.
        player = TVPlayer(this, this)
        player.initialize(this, findViewById(R.id.player_view))

        adLoader = InstreamAdLoader(this)
        adLoader.setInstreamAdLoadListener(object : InstreamAdLoadListener {
            override fun onInstreamAdLoaded(instreamAd: InstreamAd) {
                // TVPlayer fills both player arguments of the binder, and the ad is shown in
                // adView.
                adBinder = InstreamAdBinder(this@MainActivity, instreamAd, player, player).apply { bind(adView) }
            }

            // If the ad fails, adBinder stays null and the stream started in play continues
            // without an ad.
            override fun onInstreamAdFailedToLoad(reason: String) {}
        })

        loadChannels()
    }

    private fun loadChannels() {
        // On Android, Retrofit runs enqueue off the main thread and delivers the callbacks on it,
        // so views and Toasts can be used in both methods.
        RetrofitFactory.getInstance().channels().enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                // A null body, a missing field or a wrong type throws and ends in one Toast with
                // no list shown, though streams may already hold the channels parsed before the
                // error.
                try {
                    val channels = ArrayList<Channel>()
                    // Expected shape:
                    // {"channels":[{"name","private","dvr","programs":[{"name","start","end"}],"link","streams":[{"name","url","type"}]}]}.
                    response.body()!!.asJsonObject["channels"].asJsonArray.map { it.asJsonObject }.forEach { c ->
                        val channel = Channel(c["name"].asString).apply {
                            IsPrivate = c["private"].asBoolean
                            DVR = c["dvr"].asBoolean
                            c["programs"].asJsonArray.map { it.asJsonObject }.forEach {
                                // start and end are read as epoch milliseconds, the unit
                                // Date(long) counts in.
                                Programs.add(TVGuideProgram(it["name"].asString, Date(it["start"].asLong), Date(it["end"].asLong)))
                            }
                        }
                        // The container keeps link as its own value and the streams as its list,
                        // in server order; play uses only the first entry.
                        streams[channel] = StreamContainer(c["link"].asString).apply {
                            c["streams"].asJsonArray.map { it.asJsonObject }.forEach {
                                Streams.add(Stream(it["name"].asString, it["url"].asString, it["type"].asString))
                            }
                        }
                        channels.add(channel)
                    }
                    showChannels(channels)
                } catch (t: Throwable) {
                    Toast.makeText(this@MainActivity, t.message ?: t.toString(), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                Toast.makeText(this@MainActivity, t.message ?: t.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showChannels(channels: List<Channel>) {
        val guideAdapter = TVGuideAdapter(this, channels, 0)
        findViewById<ExpandableListView>(R.id.guide).apply {
            setAdapter(guideAdapter)
            // A programme's click shows all of the channel's programmes, or the upcoming ones again.
            setOnChildClickListener { _, _, group, _, _ ->
                guideAdapter.toggleProgramVisibility(group)
                guideAdapter.notifyDataSetChanged()
                // Returning true marks the click as handled, so the list does not process it
                // further.
                true
            }
        }
        // The search list filters its own copy, so the guide keeps every channel.
        val searchAdapter = SearchChannelAdapter(this, ArrayList(channels))
        findViewById<ListView>(R.id.search_list).apply {
            adapter = searchAdapter
            setOnItemClickListener { _, _, position, _ -> play(searchAdapter.getItem(position) as Channel) }
        }
        // Every text change filters again at once with the lowercased query.
        findViewById<EditText>(R.id.search).doAfterTextChanged { searchAdapter.filter(it.toString().lowercase()) }
    }

    /**
     * Plays the channel's first stream; the instream ad loaded for it pauses the stream, plays and
     * hands back to the stream.
     */
    private fun play(channel: Channel) {
        // A channel that has no entry in streams, or whose stream list is empty, is ignored.
        val stream = streams[channel]?.Streams?.firstOrNull() ?: return
        // The previous ad's binder is released before the new stream starts, so only the ad
        // requested below is bound to the player.
        adBinder?.unbind()
        adBinder = null
        player.play(Uri.parse(stream.URL))
        // The ad is requested after playback has started; if it loads, onInstreamAdLoaded binds it
        // to the player and adView.
        adLoader.loadInstreamAd(this, InstreamAdRequestConfiguration.Builder(getString(R.string.nortaro_instream_page_id)).build())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.nortaro_main, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs each time the menu is prepared, so the items follow the login state; the
        // invalidateOptionsMenu call after a login forces a new pass.
        val loggedIn = LoginRepository.isLoggedIn()
        menu.findItem(R.id.login).isVisible = !loggedIn
        menu.findItem(R.id.registration).isVisible = !loggedIn
        menu.findItem(R.id.recover).isVisible = !loggedIn
        menu.findItem(R.id.profile).isVisible = loggedIn
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the login screen is started for a result, so onActivityResult can refresh the
            // menu after it.
            R.id.login -> startActivityForResult(Intent(this, LoginActivity::class.java), LOGIN_REQUEST_CODE)
            R.id.registration -> startActivity(Intent(this, RegistrationActivity::class.java))
            R.id.recover -> startActivity(Intent(this, RecoverActivity::class.java))
            R.id.profile -> startActivity(Intent(this, EditProfileActivity::class.java))
            R.id.settings -> startActivity(Intent(this, SettingsActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // LoginActivity answers 200 once the user is logged in: the menu then offers the profile.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == 200) {
            invalidateOptionsMenu()
        }
    }

    override fun onDestroy() {
        // The ad binder is released before the player is destroyed, so it lets go of the player
        // first.
        adBinder?.unbind()
        player.destroy()
        super.onDestroy()
    }

    /* TVPlayer.EventCallback */

    override fun onYandexAdFinished() {
        adBinder?.unbind()
        // Cleared so that the next play does not unbind a finished ad's binder again.
        adBinder = null
    }

    override fun onPlayerStateChanged(playbackState: Int) {
        // The progress bar is visible only while buffering; every other state hides it.
        controls.progressBar.visibility =
            if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
    }

    override fun onTracksChanged(trackInfo: MappingTrackSelector.MappedTrackInfo?) {}

    companion object {
        /**
         * Any value works as long as onActivityResult compares with the same constant.
         */
        private const val LOGIN_REQUEST_CODE = 1
    }
}
