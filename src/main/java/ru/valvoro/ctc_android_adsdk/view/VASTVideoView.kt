/*
 * Shows a VAST video ad in a FrameLayout, with an overlay placed on top of an inflated player
 * layer. prepare() stores the model, creates a fresh PlayerItem and attaches the overlay. play()
 * then suspends until that PlayerItem sends a value on its channel after the ad completes, errors,
 * is skipped or is closed. PlayerItem listens to the player's state changes, fires tracking URLs
 * on the IO dispatcher and registers time-point handlers for quartiles, skip, close and label
 * navigation. Overlay buttons call back into this view through VastViewOverlayListener, which
 * reports to the tracking listener and then delegates to the PlayerItem.
 */
package ru.valvoro.ctc_android_adsdk.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.valvoro.core.MulticastDelegate
import ru.valvoro.ctc_android_adsdk.PlayerLayerView
import ru.valvoro.ctc_android_adsdk.PlayerLayerViewDelegate
import ru.valvoro.ctc_android_adsdk.PlayerState
import ru.valvoro.ctc_android_adsdk.R
import ru.valvoro.ctc_android_adsdk.adSettings.AdSettings
import ru.valvoro.ctc_android_adsdk.adSettings.VastSettings
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewGoToContext
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlayListener
import ru.valvoro.ctc_android_adsdk.network.NetworkManagerImpl
import ru.valvoro.interfaces.AdView
import ru.valvoro.models.Extension
import ru.valvoro.models.TrackingEvent
import ru.valvoro.models.VastVideoModel
import ru.valvoro.models.VideoClick
import kotlin.coroutines.CoroutineContext

class VASTVideoView(
            context: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0
    ) : FrameLayout(context, attrs, defStyle), VastViewOverlayListener, AdView, CoroutineScope {

    /**
     * A SupervisorJob keeps one failed child, such as a URL hit, from cancelling its siblings.
     * release() cancels this job, and after that no new coroutine from this view runs.
     */
    val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    private val multicast =  MulticastDelegate<AdViewListener>()
    override fun getMulticast() = multicast
    /**
     * Set only by prepare(). Because PlayerItem is created after it, PlayerItem callbacks can read
     * it without an initialization error.
     */
    lateinit var model: VastVideoModel
    var playerItem: PlayerItem? = null
    var vastViewOverlay: VastViewOverlay? = null
    var settings: VastSettings? = null

    init {
        // attachToRoot is true, so the layout holding R.id.player_layer becomes a child of this
        // view, and PlayerItem finds the player by that id.
        LayoutInflater.from(context).inflate(R.layout.view_vast_v, this, true)
        isFocusable = false
    }

    /**
     * Ad actions
     */

    override fun onSkip() {
        // Each overlay action reports to the tracking listener first and then delegates. Both
        // parts are nullable, so before prepare() the calls do nothing.
        settings?.vastTrackingListener?.onSkip()
        playerItem?.skip()
    }

    override fun onClose() {
        settings?.vastTrackingListener?.onClose()
        playerItem?.close()
    }

    override fun onGoto(context: VastViewGoToContext) {
        settings?.vastTrackingListener?.goTo()
        playerItem?.goto(context)
    }

    override fun onPlay() {
        settings?.vastTrackingListener?.onPlay()
        playerItem?.resume()
        vastViewOverlay?.isPlaying(true)
    }

    /**
     * Control view
     */

    override fun release() {
        playerItem?.reset()
        // This cancels the job, the only Job in the context. A play() still waiting on the channel
        // is therefore cancelled.
        coroutineContext.cancel()
    }

    override fun prepare(model: kotlin.Any?, adSettings: AdSettings) {
        // The unchecked cast throws ClassCastException for any model that is not a VastVideoModel.
        this.model = model as VastVideoModel
        playerItem = PlayerItem()
        // Any other settings type gives null here, which means the default overlay is used and
        // there is no tracking listener, URL handler or confirmation.
        settings = adSettings as? VastSettings
        vastViewOverlay = settings?.vastViewOverlayProducer?.invoke() ?: AdSDKVastViewOverlay(context)
        vastViewOverlay?.setActionListener(this@VASTVideoView)
        // addView throws if the child already has a parent, so a reused overlay view is detached
        // first.
        vastViewOverlay?.view?.let {
            (it.parent as ViewGroup?)?.removeView(it)
        }
        addView(vastViewOverlay?.view)
    }

    override suspend fun play() {
        // Suspends until the launched coroutine ends, either on a channel signal or on
        // cancellation. It returns at once if prepare() was never called.
        playerItem?.play()?.join()
    }

    /**
     * Window lifecycle
     */

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            // This pauses the player directly rather than through PlayerItem.pause(), so no pause
            // tracking event is sent.
            findViewById<PlayerLayerView>(R.id.player_layer)?.pause()
            vastViewOverlay?.isPlaying(false)
        }
    }

    /**
     * Player item
     */

    inner class PlayerItem : PlayerLayerViewDelegate {

        /**
         * Looked up once, when the item is constructed. It is null if the inflated layout lacks
         * that id.
         */
        val player: PlayerLayerView? = findViewById(R.id.player_layer)
        var isPlaying = false

        /**
         * Rendezvous channel: each send suspends until play()'s receive takes the value. close,
         * skip and success send true and error sends false, but play() discards the value.
         */
        val channel = Channel<Boolean>()

        /**
         * Remembers which ad already fired its impressions, so a repeated ReadyToPlay for the same
         * adId does not fire start, creativeView or impressions again.
         */
        var lastAdId: String? = null

        var canGoTo: Boolean = false
        private var canGoToByLabel: Boolean = false

        private var isActive = false

        init {
            setActive(true)
        }

        fun setCanGoToByLabel(value: Boolean) {
            // Label navigation is never enabled on a TV player. The result is copied into byLabel
            // so the Main coroutine uses the value from this call.
            this.canGoToByLabel =
                value && settings?.isTvPlayer != true
            val byLabel = canGoToByLabel
            launch(Dispatchers.Main) { vastViewOverlay?.canGoToByLabel(byLabel) }
        }

        fun setCanSkip(value: Boolean) {
            // Overlay updates are posted to the Main dispatcher, so they reach the UI thread
            // whatever thread the caller is on.
            this@VASTVideoView.launch(Dispatchers.Main) {
                vastViewOverlay?.canSkip(value)
            }
        }

        fun setCanClose(value: Boolean) {
            this@VASTVideoView.launch(Dispatchers.Main) {
                vastViewOverlay?.canClose(value)
            }
        }

        fun setLoading(value: Boolean) {
            launch(Dispatchers.Main) { vastViewOverlay?.isLoading(value) }
        }

        fun setInteractive(interactive: Boolean) {
            // Unlike the other setters, this runs on the caller's thread.
            this@VASTVideoView.apply {
                isClickable = interactive
                vastViewOverlay?.isInteractive(interactive)
            }
        }

        fun setActive(value: Boolean) {
            isActive = value
            // Activating only reattaches the listener. Deactivating also pauses the player, so
            // callbacks stop.
            if (value) {
                player?.listener = this
            } else {
                player?.listener = null
                player?.pause()
            }
        }

        override fun playerIsPlaying(player: PlayerLayerView, isPlaying: Boolean) {
            this.isPlaying = isPlaying
            // Any playing or stopped report clears the loading indicator.
            setLoading(false)
        }

        override fun playerPlayTimeDidChange(player: PlayerLayerView, current: Double, total: Double) {}

        override fun playerStateDidChanged(player: PlayerLayerView, state: PlayerState) {
            when (state) {
                PlayerState.ReadyToPlay -> {
                    if (lastAdId != model.adId) {
                        lastAdId = model.adId
                        val tracking: List<Uri> = model.extensions
                            .filterIsInstance<Extension.CustomTracking>()
                            .mapNotNull { it.value }
                        // Example: two CustomTracking URIs and one impression string give three
                        // background hits.
                        val impressions = model.impression.mapNotNull { Uri.parse(it) }

                        (tracking + impressions).forEach { hitUrl(it) }

                        track(TrackingEvent.EventType.start)
                        track(TrackingEvent.EventType.creativeView)
                    }
                    setInteractive(true)
                }
                // The loader appears on buffering only when playback is not already running.
                PlayerState.Buffering -> if (!isPlaying) setLoading(true)
                PlayerState.BufferFinished -> setLoading(false)
                PlayerState.PlayedToTheEnd -> success()
                PlayerState.Error -> error()
                else -> {
                }
            }
        }

        /**
         * On get event cases
         */

        fun resume() {
            // Fires every resume tracking URL, including on the first onPlay.
            track(TrackingEvent.EventType.resume)
            player?.play()
        }

        fun pause() {
            track(TrackingEvent.EventType.pause)
            player?.pause()
        }

        fun goto(goTocontext: VastViewGoToContext) {
            if (!canGoTo) return
            // Navigation needs canGoTo, and a Label tap also needs canGoToByLabel. Otherwise the
            // confirmation dialog is never shown.
            if (goTocontext == VastViewGoToContext.Label && !canGoToByLabel) return
            showDialog(goTocontext)
        }

        fun close() {
            track(TrackingEvent.EventType.close)
            // The player is reset before play() is released from waiting.
            reset()
            launch {
                playerItem?.channel?.send(true)
            }
        }

        fun skip() {
            track(TrackingEvent.EventType.skip)
            // Skipping also hits every SkipAd extension URL before listeners are told.
            model.extensions
                    .filterIsInstance<Extension.SkipAd>()
                    .mapNotNull { it.value }
                    .forEach { hitUrl(it) }
            reset()
            this@VASTVideoView.multicast.invoke { it.onSkip(this@VASTVideoView) }
            launch {
                playerItem?.channel?.send(true)
            }
        }

        fun reset() {
            player?.pause()
            player?.releasePlayer()
            isPlaying = false
        }

        fun error() {
            // Error strings are parsed into URIs and hit, false is sent to end play(), and
            // listeners get onError.
            model.errors.forEach { hitUrl(Uri.parse(it)) }
            launch {
                channel.send(false)
            }
            this@VASTVideoView.multicast.invoke { it.onError(this@VASTVideoView) }
            reset()
        }

        /**
         * Model actions
         */

        fun track(action: TrackingEvent.EventType) {
            // Every tracking event of this type fires, so duplicates are hit once each. Null
            // entries never match the type.
            model.trackingEvents
                    .filter { it?.type == action }
                    .mapNotNull { Uri.parse(it?.trackUrl) }
                    .forEach { hitUrl(it) }
        }

        /**
         * Launched on the Main dispatcher. Any exception, including cancellation at receive, is
         * swallowed, so join() in the outer play() simply returns.
         */
        fun play() = this@VASTVideoView.launch(Dispatchers.Main) {
            try {
                preparePlayerForNewAd()
                channel.receive()
            } catch (ex: Exception) {}
        }

        fun success() {
            track(TrackingEvent.EventType.complete)
            launch {
                channel.send(true)
            }
            reset()
        }

        fun preparePlayerForNewAd() {
            // Shows 0 of the creative duration before the new video loads.
            updateCounter(0.0, model.creativeDuration)
            player?.pause()

            setActive(true)

            setCanSkip(false)
            setCanClose(false)
            setLoading(true)
            setInteractive(false)

            isPlaying = false
            // Taken from the first IsClickable extension, and false if there is none.
            canGoTo =
                model.extensions.filterIsInstance<Extension.IsClickable>()
                    .firstOrNull()?.value ?: false
            // When a StartTime extension exists, label navigation starts off and is switched on
            // later by that extension's time-point handler.
            setCanGoToByLabel(
                canGoTo
                        && model.extensions.none { it is Extension.StartTime }
            )
            vastViewOverlay?.adTitleText(context.resources.getText(R.string.default_ad_title).toString())

            // Example: with creativeDuration 20.0 the quartile handlers fire at 5.0, 10.0 and
            // 15.0. The Any handler updates the counter on each reported time.
            player?.pointsHandlers?.addAll(
                listOf(
                    Once(model.creativeDuration * 0.25) { track(TrackingEvent.EventType.firstQuartile) },
                    Once(model.creativeDuration * 0.5) { track(TrackingEvent.EventType.midpoint) },
                    Once(model.creativeDuration * 0.75) { track(TrackingEvent.EventType.thirdQuartile) },
                    Any { current -> this@VASTVideoView.updateCounter(current, model.creativeDuration) }
                )
            )
            model.extensions.forEach { extension ->
                when (extension) {
                    is Extension.LinkTxt -> this@VASTVideoView.vastViewOverlay?.adLinkText(
                        extension.value
                    )
                    is Extension.AdTitle -> vastViewOverlay?.adTitleText(extension.value)
                    is Extension.SkipTime -> player?.pointsHandlers?.add(Once(extension.value) {
                        setCanSkip(
                            true
                        )
                    })
                    is Extension.SkipTime2 -> player?.pointsHandlers?.add(Once(extension.value) {
                        setCanClose(
                            true
                        )
                    })
                    is Extension.FiveSecondPoint -> player?.pointsHandlers?.add(Once(5.0) {
                        hitUrl(
                            extension.value
                        )
                    })
                    is Extension.StartTime -> if (canGoTo) player?.pointsHandlers?.add(Once(
                        extension.value
                    ) { setCanGoToByLabel(true) })
                    else -> {
                    }
                }
            }

            // The listener is set again before loading, and seek(0.0) starts the video from its
            // beginning.
            player?.listener = this
            player?.playUrl(model.videoUrl)
            player?.seek(0.0)
        }

        fun openAd(goToContext: VastViewGoToContext) {
            if (goToContext == VastViewGoToContext.Label) {
                // Only taps on the label also hit the AddClick URLs.
                model.extensions.filterIsInstance<Extension.AddClick>()
                    .forEach { hitUrl(it.value) }
            }
            // Click URLs of every type except through are treated as tracking hits. The first
            // through URL is the destination, and without one openAd returns before closing or
            // pausing.
            model.videoClicks
                .filter { it?.type != VideoClick.ClickType.through }
                .mapNotNull { it?.clickUrl }.forEach { hitUrl(it) }
            val clickUrl = model.videoClicks.firstOrNull {
                it?.type == VideoClick.ClickType.through
            }?.clickUrl?: return
            // When this chain yields null, including when no handler is set, an ACTION_VIEW intent
            // is started. If no activity resolves it, the return leaves openAd entirely.
            settings?.showUrlHandler?.invoke(clickUrl.toString())  ?: context.apply {
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = clickUrl
                }
                intent.resolveActivity(packageManager) ?: return
                startActivity(intent)
            }
            // With CloseAct true, listeners get onClick and the ad closes, which ends play().
            // Otherwise the ad only pauses.
            if (model.extensions.filterIsInstance<Extension.CloseAct>()
                    .firstOrNull()?.value == true) {
                this@VASTVideoView.multicast.invoke { it.onClick(this@VASTVideoView) }
                close()
            } else {
                pause()
            }
        }

        fun showDialog(context: VastViewGoToContext) {
            // openAd runs only when the confirmation callback reports true. Without
            // adShowConfirmation nothing happens.
            settings?.adShowConfirmation?.invoke { confirmed: Boolean ->
                if (confirmed) openAd(context)
            }
        }

        fun hitUrl(url: Uri) {
            // Fire-and-forget on the IO dispatcher. forceHttps defaults to false when there are no
            // settings.
            launch(Dispatchers.IO) { NetworkManagerImpl.touch(url, settings?.forceHttps ?: false) }
        }
    }

    /**
     * Publics
     */

    fun updateCounter(current: Double, total: Double) {
        launch(Dispatchers.Main) {
            // The listener gets whole units truncated, so 12.9 is reported as 12, while the
            // overlay gets the exact values.
            settings?.vastTrackingListener?.onTimeUpdate(current.toInt())
            vastViewOverlay?.updateCounter(current, total)
        }
    }
}
