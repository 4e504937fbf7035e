/*
 * Hosts an ExoPlayer inside an inflated layout and plays progressive media from a URL. The player
 * is built lazily on first access, and building it also starts a main-thread loop that polls every
 * 100 ms. Each tick reports position and duration in seconds to the listener, runs the track
 * actions, and derives the player state. The state and isPlaying setters notify the listener only
 * on real changes. releasePlayer stops the loop, drops the listener and frees the player.
 */
package ru.valvoro.ctc_android_adsdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.valvoro.ctc_android_adsdk.view.TrackAction

class PlayerLayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener {
    /**
     * The listener fires only when the value flips, so repeated pause or play calls and player
     * callbacks produce a single event.
     */
    var isPlaying: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                listener?.playerIsPlaying(this, value)
            }
        }
    /**
     * The first access builds the player and starts the polling loop. The layout must already be
     * inflated because preparePlayer looks up playerViewV, and the init block does that inflation.
     */
    private val player: SimpleExoPlayer by lazy {
        preparePlayer()
    }
    var nextMedia: MediaSource? = null
        private set(value) {
            field = value
            onPlayerItemChange()
        }

    /**
     * Builds a progressive source for the URL, using a user agent derived from the app name, then
     * prepares the player and starts playback immediately.
     */
    fun playUrl(url: String) {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context.getString(R.string.app_name)),
            bandwidthMeter
        )
        nextMedia = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))
        if (nextMedia == null) {
            listener?.playerStateDidChanged(this, PlayerState.Error)
            return
        }
        val mediaSource = checkNotNull(nextMedia)
        player.setMediaSource(mediaSource)
        player.prepare()
        player.play()
    }

    var listener: PlayerLayerViewDelegate? = null
    var timerJob: Job? = null
    /**
     * The setter ignores an unchanged value, so the listener sees each transition once even though
     * the loop assigns the state every tick.
     */
    var state: PlayerState = PlayerState.NotSetURL
        private set(value) {
            if (field == value) return
            field = value
            listener?.playerStateDidChanged(this, value)
        }
    /**
     * The value is in milliseconds as the player reports it, unlike the seconds passed to the
     * listener.
     */
    val duration: Double
        get() = player.contentDuration.toDouble()

    fun preparePlayer(): SimpleExoPlayer {
        val exoPlayer = SimpleExoPlayer.Builder(context).build()
        exoPlayer.addListener(this)
        findViewById<PlayerView>(R.id.playerViewV).player = exoPlayer
        findViewById<PlayerView>(R.id.playerViewV).resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        // Reports progress and fires track actions every 100 ms
        timerJob = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                // Dividing by 1000 converts milliseconds to seconds, so 2500 ms is reported as
                // 2.5.
                listener?.playerPlayTimeDidChange(
                    this@PlayerLayerView,
                    exoPlayer.contentPosition.toDouble() / 1000,
                    exoPlayer.contentDuration.toDouble() / 1000
                )
                // Only actions whose process returns true are kept, and the rest are no longer
                // checked on later ticks.
                pointsHandlers = pointsHandlers.filter {
                    it.process(exoPlayer.contentPosition.toDouble() / 1000)
                } as ArrayList<TrackAction>
                updateStatus()
                delay(100)
            }
        }

        return exoPlayer
    }

    /**
     * Fully buffered READY wins over an error, and an error wins over Buffering. For example,
     * READY at 60% buffered with no error gives Buffering. ENDED overrides all of them.
     */
    fun updateStatus() {
        val eState = if (player.playbackState == Player.STATE_READY && player.bufferedPercentage == 100) {
            PlayerState.BufferFinished
        } else if (player.playerError != null) {
            PlayerState.Error
        } else {
            PlayerState.Buffering
        }
        if (player.playbackState == Player.STATE_ENDED) {
            moviePlayDidEnd()
        } else {
            state = eState
        }
    }

    fun moviePlayDidEnd() {
        // This runs only on the first end. It sends a final time update and gives each action the
        // duration in whole seconds, because the integer division turns 90500 ms into 90.0.
        if (state != PlayerState.PlayedToTheEnd) {
            listener?.playerPlayTimeDidChange(
                this,
                player.contentPosition.toDouble() / 1000,
                player.contentDuration.toDouble() / 1000)
            pointsHandlers.filter { t ->
                t.process((player.contentDuration / 1000).toDouble())
            }
        }
        state = PlayerState.PlayedToTheEnd
        isPlaying = false
    }

    var pointsHandlers: ArrayList<TrackAction> = arrayListOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_player_layer_v, this, true)
        isFocusable = false
    }

    /**
     * The listener is detached and the loop cancelled before release, so no more ticks or
     * callbacks reach the player.
     */
    fun releasePlayer() {
        player.removeListener(this)
        timerJob?.cancel()
        listener = null
        player.release()
    }

    fun pause() {
        player.pause()
        isPlaying = false
    }

    fun play() {
        player.play()
        isPlaying = true
    }

    /**
     * Does nothing unless the player is READY. Time is rounded and passed to seekTo, which takes
     * milliseconds, so 1500.4 becomes 1500. onComplete runs right after the request is made.
     */
    fun seek(time: Double, onComplete: () -> Unit = {}) {
        if (player.playbackState != Player.STATE_READY) return
        player.seekTo(time.roundToLong())
        onComplete()
    }

    fun onPlayerItemChange() { }

    // ReadyToPlay comes from the player's own callback: updateStatus never reports it.
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) state = PlayerState.ReadyToPlay
    }

    /**
     * Mirrors the player's playing flag into the property, which notifies the listener only on
     * change.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }
}
