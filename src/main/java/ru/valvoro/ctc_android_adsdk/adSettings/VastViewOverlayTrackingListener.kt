package ru.valvoro.ctc_android_adsdk.adSettings

/** What the viewer did on a video ad; time is in whole seconds. */
interface VastViewOverlayTrackingListener {
    fun onSkip()

    fun onClose()

    fun goTo()

    fun onPlay()

    fun onTimeUpdate(time: Int)

    fun onBuffering(isBuffering: Boolean)
}
