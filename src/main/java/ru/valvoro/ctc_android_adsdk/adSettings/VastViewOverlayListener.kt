package ru.valvoro.ctc_android_adsdk.adSettings

/** The actions an overlay passes to the video ad view. */
interface VastViewOverlayListener {
    fun onSkip()

    fun onClose()

    fun onGoto(context: VastViewGoToContext)

    fun onPlay()
}
