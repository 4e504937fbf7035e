package ru.valvoro.ctc_android_adsdk.adSettings

import ru.valvoro.models.AdMediaFileType

/** Settings of VAST ads. */
interface VastSettings : AdSettings {
    /** Media file kinds this host can play; a linear with none of them is no banner. */
    val fileTypes: List<AdMediaFileType>

    val vastProcessingListener: VastProcessingListener?

    val vastTrackingListener: VastViewOverlayTrackingListener?

    /** Makes the overlay for each video ad; without it, or when it gives null, the default is used. */
    val vastViewOverlayProducer: (() -> VastViewOverlay?)?

    /** Opens a click-through URL; without it an ACTION_VIEW intent is tried. */
    val showUrlHandler: ((String) -> Unit)?
}
