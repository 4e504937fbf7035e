/*
 * Bundles one set of options that serves both VAST and MRAID ads. Most constructor values are
 * exposed directly as overridden properties. inlineView, isTvPlayer and forceHttps are copied into
 * private fields and returned through getter overrides. The show-confirmation callback is the only
 * value that can change after construction, through setAdShowConfirmation.
 */
package ru.valvoro.ctc_android_adsdk.adSettings

import android.content.Context
import android.view.ViewGroup
import ru.valvoro.models.AdMediaFileType

/** Settings for every kind of ad at once. */
class ComplexSettings(
    inlineView: () -> ViewGroup,
    override val activityContext: Context? = null,
    override val showUrlHandler: ((String) -> Unit)? = null,
    override val vastProcessingListener: VastProcessingListener? = null,
    override val vastTrackingListener: VastViewOverlayTrackingListener? = null,
    isTvPlayer: Boolean = false,
    override val vastViewOverlayProducer: (() -> VastViewOverlay?)? = null,
    forceHttps: Boolean = false,
    override val fileTypes: List<AdMediaFileType> =
        listOf(AdMediaFileType.VIDEO, AdMediaFileType.VPAID, AdMediaFileType.MRAID)
) : VastSettings, MraidSettings {
    private val inlineViewProducer = inlineView
    private val tvPlayer = isTvPlayer
    private val httpsOnly = forceHttps
    /**
     * Starts null; only setAdShowConfirmation sets it.
     */
    private var showConfirmation: Function1<Function1<in Boolean, Unit>, Unit>? = null

    /** The container ad views are added to. */
    override fun getInlineView(): Function0<ViewGroup> = inlineViewProducer

    override fun isTvPlayer(): Boolean = tvPlayer

    override fun getForceHttps(): Boolean = httpsOnly

    /** Asks the viewer before a click-through opens; null until set, and then nothing opens. */
    override fun getAdShowConfirmation(): Function1<Function1<in Boolean, Unit>, Unit>? = showConfirmation

    /**
     * Passing null clears a callback set earlier.
     */
    override fun setAdShowConfirmation(callback: Function1<in Function1<in Boolean, Unit>, Unit>?) {
        showConfirmation = callback
    }
}
