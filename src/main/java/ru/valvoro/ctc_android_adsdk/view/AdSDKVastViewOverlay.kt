package ru.valvoro.ctc_android_adsdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.valvoro.ctc_android_adsdk.R
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewGoToContext
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlay
import ru.valvoro.ctc_android_adsdk.adSettings.VastViewOverlayListener

/**
 * The overlay used when the host gives none: title, remaining seconds, link label, skip, close and
 * resume buttons and a loader. A click on the video itself asks to open the ad once interactive.
 */
class AdSDKVastViewOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), VastViewOverlay {
    private var listener: VastViewOverlayListener? = null
    private var interactive = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vast_overlay, this, true)
        findViewById<View>(R.id.ad_skip).setOnClickListener { listener?.onSkip() }
        findViewById<View>(R.id.ad_close).setOnClickListener { listener?.onClose() }
        findViewById<View>(R.id.ad_play).setOnClickListener { listener?.onPlay() }
        findViewById<View>(R.id.ad_link).setOnClickListener { listener?.onGoto(VastViewGoToContext.Label) }
        setOnClickListener { if (interactive) listener?.onGoto(VastViewGoToContext.Video) }
    }

    override val view: View
        get() = this

    override fun setActionListener(listener: VastViewOverlayListener) {
        this.listener = listener
    }

    /** The resume button shows only while paused. */
    override fun isPlaying(isPlaying: Boolean) = show(R.id.ad_play, !isPlaying)

    override fun isLoading(isLoading: Boolean) = show(R.id.ad_loading, isLoading)

    override fun isInteractive(isInteractive: Boolean) {
        interactive = isInteractive
    }

    override fun canSkip(canSkip: Boolean) = show(R.id.ad_skip, canSkip)

    override fun canClose(canClose: Boolean) = show(R.id.ad_close, canClose)

    /** The label shows only when it has a text. */
    override fun canGoToByLabel(canGoTo: Boolean) =
        show(R.id.ad_link, canGoTo && findViewById<TextView>(R.id.ad_link).text.isNotEmpty())

    override fun adTitleText(text: String) {
        findViewById<TextView>(R.id.ad_title).text = text
    }

    override fun adLinkText(text: String) {
        findViewById<TextView>(R.id.ad_link).text = text
    }

    /** Shows the whole seconds left, never below 0. */
    override fun updateCounter(current: Double, total: Double) {
        findViewById<TextView>(R.id.ad_counter).text =
            (total - current).toInt().coerceAtLeast(0).toString()
    }

    private fun show(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
