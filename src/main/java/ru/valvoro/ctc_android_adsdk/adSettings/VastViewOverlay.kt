package ru.valvoro.ctc_android_adsdk.adSettings

import android.view.View

/** Controls drawn over a video ad: title, link, counter, skip and close buttons, loader. */
interface VastViewOverlay {
    val view: View

    fun setActionListener(listener: VastViewOverlayListener)

    fun isPlaying(isPlaying: Boolean)

    fun isLoading(isLoading: Boolean)

    fun isInteractive(isInteractive: Boolean)

    fun canSkip(canSkip: Boolean)

    fun canClose(canClose: Boolean)

    fun canGoToByLabel(canGoTo: Boolean)

    fun adTitleText(text: String)

    fun adLinkText(text: String)

    /** Both in seconds. */
    fun updateCounter(current: Double, total: Double)
}
