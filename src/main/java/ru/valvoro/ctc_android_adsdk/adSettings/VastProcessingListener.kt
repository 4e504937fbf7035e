package ru.valvoro.ctc_android_adsdk.adSettings

import ru.valvoro.models.Ad

/** Steps of loading and playing one VAST; vastSessionId ties the calls of one ad view together. */
interface VastProcessingListener {
    fun gotWrapperAd(ad: Ad.Wrapper, vastSessionId: String)

    fun gotErrorWhileUnwrap(ad: Ad.Wrapper, error: Throwable, vastSessionId: String)

    fun gotNoBannerWhileUnwrap(ad: Ad.Wrapper, vastSessionId: String)

    fun endProcessingAd(ad: Ad.InLine, vastSessionId: String)

    fun startPlayingAd(ad: Ad.InLine, vastSessionId: String)

    fun endPlayingAd(ad: Ad.InLine, vastSessionId: String)
}
