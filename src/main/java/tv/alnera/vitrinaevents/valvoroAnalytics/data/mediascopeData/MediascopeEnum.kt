package tv.alnera.vitrinaevents.valvoroAnalytics.data.mediascopeData

/**
 * Ad events reported to Mediascope; value is the text written into the {{MEDIASCOPE_EVENT}} macro.
 */
enum class MediascopeEnum(val value: String) {
    AD_START("ad_start"),
    AD_END("ad_end")
}
