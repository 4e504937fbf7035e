package ru.valvoro.ctc_android_adsdk.adSettings

/** Where the viewer asked to open the advertiser's page: the video itself or the link label. */
enum class VastViewGoToContext {
    Video,
    Label
}
