/*
 * Turns a parsed VAST document into playing ads inside a full-size black FrameLayout. It resolves
 * each ad by following wrapper references over the network, decides from the first creative
 * whether the ad is a showable banner, and plays each linear creative in a child video, MRAID or
 * VPAID view. All pipelines are lazy and read vast and settings, so prepare must run before
 * getMeta or play. The Deferred list in vastAds is shared: vastMetas and playAds both derive their
 * work from the same per-ad resolution. Child views report back through this holder, which
 * forwards finish events to its own multicast listeners.
 */
package ru.valvoro.ctc_android_adsdk.view

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.valvoro.core.DelayedArray
import ru.valvoro.core.MulticastDelegate
import ru.valvoro.core.getDelayed
import ru.valvoro.ctc_android_adsdk.adSettings.AdSettings
import ru.valvoro.ctc_android_adsdk.adSettings.MraidSettings
import ru.valvoro.ctc_android_adsdk.adSettings.VastSettings
import ru.valvoro.ctc_android_adsdk.mraid.MraidView
import ru.valvoro.ctc_android_adsdk.network.NetworkManagerImpl
import ru.valvoro.ctc_android_adsdk.pipeAsync
import ru.valvoro.interfaces.AdView
import ru.valvoro.interfaces.adstate.AdMeta
import ru.valvoro.interfaces.adstate.NoBannerMeta
import ru.valvoro.interfaces.adstate.VastAdMeta
import ru.valvoro.models.Ad
import ru.valvoro.models.AdMediaFileType
import ru.valvoro.models.Creative
import ru.valvoro.models.Extension
import ru.valvoro.models.MediaFile
import ru.valvoro.models.VAST
import ru.valvoro.models.VPaidModel
import ru.valvoro.models.VPaidParameters
import ru.valvoro.models.VPaidViewMode
import ru.valvoro.models.VastVideoModel

class VASTHolderView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) :
    FrameLayout(context, attrs, defStyleAttr),
    AdView, AdViewListener {

    private val multicast: MulticastDelegate<AdViewListener> = MulticastDelegate()
    override fun getMulticast() = multicast

    /**
     * Pods win when present, using the ad half of each pair; otherwise the plain ad list is used,
     * and nulls are dropped. Each ad starts resolving on GlobalScope on first access.
     */
    private val vastAds: DelayedArray<Ad, Deferred<Ad.InLine?>> by lazy {
        (if (vast.pods.isNotEmpty()) vast.pods.map { it.second } else vast.ads.toList())
            .filterNotNull()
            .getDelayed()
            .map { fetchAdContentAsync(it) }
    }

    internal val vastMetas: DelayedArray<Deferred<Ad.InLine?>, Deferred<AdMeta>> by lazy {
        vastAds.map { adPromise ->
            GlobalScope.async<AdMeta> {
                val ad = adPromise.await()
                // Only the first creative decides the meta; any non-linear first creative gives
                // NoBannerMeta.
                val creative = ad?.creatives?.firstOrNull()
                if (creative is Creative.Linear) {
                    // A file qualifies only if its type is supported and listed in
                    // settings.fileTypes, so with null settings every ad becomes NoBannerMeta.
                    val mediaFile = creative.mediaFiles
                        .firstOrNull { it.fileType != AdMediaFileType.NOT_SUPPORTED &&
                                settings?.fileTypes?.contains(it.fileType) == true }
                    // A Linear creative implies the ad was non-null. The first Exclusive extension
                    // sets the flag, defaulting to false.
                    val exclusive = ad!!.extensions.filterIsInstance<Extension.Exclusive>().firstOrNull()?.value ?: false

                    if (mediaFile != null) VastAdMeta(exclusive) else NoBannerMeta
                }
                else {
                    NoBannerMeta
                }
            }
        }
    }

    private val metaPromise: Deferred<AdMeta> by lazy {
        GlobalScope.async {
            // A null combined result is reported as NoBannerMeta.
            vastMetas.pipeAsync().await() ?: NoBannerMeta
        }
    }

    internal val playAds: DelayedArray<Deferred<Ad.InLine?>, Deferred<Unit>> by lazy{
        vastAds.map {
            GlobalScope.async {
                // An ad whose wrapper chain failed resolves to null and is skipped without an
                // error callback.
                val ad = it.await() ?: return@async

                val linears = ad.creatives.filterIsInstance<Creative.Linear>()
                    .filter { it.hasMRAID || it.hasVPAID || it.hasVideo }

                // Each launch suspends until its child play returns, so the creatives of one ad
                // play one after another.
                for (linear in linears) {
                    // Branch order sets priority: a linear with both video and VPAID plays as
                    // video. On a TV player, MRAID and VPAID branches are skipped, so such a
                    // creative without video reports onAdError.
                    when {
                        linear.hasVideo -> launchVideoView(
                            ad,
                            makeVastVideoModel(ad, linear)
                        )
                        linear.hasMRAID && !(settings?.isTvPlayer ?: false) -> launchMraid(
                            ad,
                            linear.mediaFiles.first { it.fileType == AdMediaFileType.MRAID }.url
                        )
                        linear.hasVPAID && !(settings?.isTvPlayer ?: false) ->
                            launchVPaidView(makeVpaidModel(ad, linear))
                        else -> {
                            multicast { it.onAdError(this@VASTHolderView) }
                        }
                    }
                }
            }
        }
    }

    private val playPromise: Deferred<Unit> by lazy {
        GlobalScope.async<Unit> {
            playAds.pipeAsync().await()
        }
    }

    /**
     * A single random id per holder is passed with every processing-listener callback, grouping
     * them into one session.
     */
    private val sessionId = UUID.randomUUID().toString()

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    lateinit var vast: VAST
        private set

    private var settings: VastSettings? = null

    private var adIterator: Iterator<Ad>? = null

    /**
     * This is replaced on each launch, so release only reaches the most recently shown child.
     */
    private var currentAdView: AdView? = null

    override fun onAdError(view: AdView) {
        super<AdViewListener>.onAdError(view)
    }

    override fun release() {
        currentAdView?.release()
    }

    suspend fun getMeta(): AdMeta = metaPromise.await()

    override fun prepare(o: kotlin.Any?, adSettings: AdSettings) {
        // A non-VAST argument throws ClassCastException. Settings of another type become null,
        // which disables media-file matching and child preparation.
        vast = o as VAST
        settings = adSettings as? VastSettings
        setBackgroundColor(Color.BLACK)
        adIterator = if (vast.pods.isNotEmpty()) vast.pods.map { it.second }.iterator() else vast.ads.iterator()
    }

    /**
     * Because playPromise is lazy, repeated calls await the same run rather than replaying the
     * ads.
     */
    override suspend fun play() = playPromise.await()

    fun fetchAdContentAsync(ad: Ad) = GlobalScope.async { unwrap(ad, 0) }

    // Follows the wrapper chain until an inline ad is reached, at most five levels deep
    suspend fun unwrap(ad: Ad?, depth: Int): Ad.InLine? {
        // Depth grows by one per wrapper. After five wrappers (depths 0 to 4), the fifth fetched
        // ad arrives at depth 5 and throws. The depth-4 call catches that, so even an inline
        // result at that level is discarded as null.
        if (depth >= 5) throw Exception("Vast loading recursion")

        if (ad is Ad.InLine) {
            settings?.vastProcessingListener?.endProcessingAd(ad, sessionId)
            return ad
        }

        if (ad !is Ad.Wrapper) {
            return null
        }

        settings?.vastProcessingListener?.gotWrapperAd(ad, sessionId)

        return try {
            val str = NetworkManagerImpl.getData(
                ad.referenceUri,
                settings?.forceHttps == true
            ).await()
            // Only the first ad of the fetched document is followed.
            val unwrappedAd = VAST.createFromXml(str).ads.firstOrNull()

            if (unwrappedAd == null)
                settings?.vastProcessingListener?.gotNoBannerWhileUnwrap(ad, sessionId)
            else
                unwrappedAd += ad

            // A null fetched ad falls through to the non-wrapper check and returns null.
            unwrap(unwrappedAd, depth + 1)
        } catch (e: Exception) {
            settings?.vastProcessingListener?.gotErrorWhileUnwrap(ad, e, sessionId)

            // On any failure, each error URI of the wrapper is pinged in a separate
            // fire-and-forget IO coroutine, and the chain yields null.
            ad.errors.map(Uri::parse).forEach {
                GlobalScope.launch(Dispatchers.IO) {
                    NetworkManagerImpl.touch(it, settings?.forceHttps == true)
                }
            }
            null
        }
    }

    fun makeVpaidModel(ad: Ad.InLine, linear: Creative.Linear): VPaidModel {
        val file = linear.mediaFiles.first { it.fileType == AdMediaFileType.VPAID }
        val videoUrl = file.url
        val videoSize = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getSize(videoSize)
        val viewMode: VPaidViewMode = VPaidViewMode.FULLSCREEN
        // Width and height are truncated to Int from the chosen VPAID media file.
        val params = VPaidParameters(
            file.width.toInt(),
            file.height.toInt(),
            file.bitrate, viewMode, linear.adParameters
        )
        return VPaidModel(
            videoUrl,
            params,
            ad.extensions,
            linear.videoClicks.toList(),
            ad.impression,
            linear.trackingEvents
        )
    }

    fun makeVastVideoModel(ad: Ad, linear: Creative.Linear) =
        VastVideoModel(
            ad.ID,
            linear.mediaFiles.getPreferredBitrateFile().url,
            linear.trackingEvents,
            ad.extensions,
            ad.impression,
            linear.duration,
            linear.videoClicks,
            ad.errors
        )

    /**
     * Among VIDEO files, this picks the highest bitrate strictly below the target, else the lowest
     * overall. For example, with bitrates 500 and 1500 and a target of 1000 it picks 500; a target
     * of 400 also falls back to 500. The default target picks the highest. With no VIDEO file, !!
     * throws.
     */
    fun List<MediaFile>.getPreferredBitrateFile(targetBitrate: Double = Double.MAX_VALUE) =
        this.filter { it.fileType == AdMediaFileType.VIDEO }.run {
            this.filter { it.bitrate < targetBitrate }.maxByOrNull { it.bitrate }
                ?: this
                    .minByOrNull { it.bitrate }!!
        }

    suspend fun launchVPaidView(model: VPaidModel) {
        // The view is created off the main thread, then attached on Main. Registering this holder
        // routes its finish and error events through this class.
        currentAdView = VPaidView(context).also {
            it.multicast.addDelegate(this@VASTHolderView)
        }
        withContext(Dispatchers.Main) {
            removeAllViews()
            addView(currentAdView as VPaidView)
        }
        withContext(Dispatchers.Main) {
            // Preparation is skipped when settings are null, but play is still called.
            settings?.let {
                (currentAdView as VPaidView).prepare(model, it)
            }
            currentAdView?.play()
        }
    }

    /**
     * Finish events from any child are re-sent to this holder's own listeners.
     */
    override fun onAdFinished(view: AdView) {
        multicast { it.onAdFinished(view) }
    }


    suspend fun launchVideoView(
        ad: Ad.InLine,
        model: VastVideoModel
    ) {
        // The whole video launch runs on Main. startPlayingAd and endPlayingAd bracket the
        // suspended play call.
        withContext(Dispatchers.Main) {
            currentAdView = VASTVideoView(context).also {
                it.multicast.addDelegate(this@VASTHolderView)
            }
            removeAllViews()
            addView(currentAdView as VASTVideoView)
            settings?.let {
                (currentAdView as VASTVideoView).prepare(model, it)
            }
            settings?.vastProcessingListener?.startPlayingAd(ad, sessionId)
            currentAdView?.play()
            settings?.vastProcessingListener?.endPlayingAd(ad, sessionId)
        }
    }

    suspend fun launchMraid(ad: Ad.InLine, url: String) {
        // Unlike the other children, this view is not given the holder as a listener.
        currentAdView = MraidView(context)
        withContext(Dispatchers.Main) {
            removeAllViews()
            addView(currentAdView as MraidView)
        }
        // HTTPS is requested as true here regardless of settings.forceHttps.
        val html = NetworkManagerImpl.getData(url, true)
        // The settings must also be MraidSettings, or the cast throws ClassCastException.
        withContext(Dispatchers.Main) {
            (currentAdView as MraidView).prepare(
                html,
                settings as MraidSettings
            )

            settings?.vastProcessingListener?.startPlayingAd(ad, sessionId)
            currentAdView?.play()
            settings?.vastProcessingListener?.endPlayingAd(ad, sessionId)
        }
    }
}
