package ru.valvoro.ctc_android_adsdk.adSettings

import android.content.Context

/** Settings of MRAID ads. */
interface MraidSettings : AdSettings {
    /** The activity that opens pages an MRAID ad asks for; the view's own context when null. */
    val activityContext: Context?
}
