package tv.alnera.vitrinaevents.valvoroAnalytics.data.data

/**
 * Ad slot kind; value is the text written into the {{AD_TYPE}} macro.
 */
enum class AdTypeEnum(val value: String) {
    PREROLL("preroll"),
    MIDROLL("midroll"),
    POSTROLL("postroll"),
    PAUSEROLL("pauseroll")
}
