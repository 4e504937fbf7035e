package ru.valvoro.ctc_android_adsdk.view

import ru.valvoro.interfaces.AdView

/** Events of an ad view; each does nothing unless overridden. */
interface AdViewListener {
    fun onAdFinished(adView: AdView) {}

    fun onAdError(adView: AdView) {}

    fun onSkip(adView: AdView) {}

    fun onError(adView: AdView) {}

    fun onClick(adView: AdView) {}
}
