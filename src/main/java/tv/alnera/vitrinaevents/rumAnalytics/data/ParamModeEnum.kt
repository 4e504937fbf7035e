package tv.alnera.vitrinaevents.rumAnalytics.data

/**
 * Viewing mode reported by the real-user monitoring.
 */
enum class ParamModeEnum(val value: String) {
    MODE_LIVE("live"),
    MODE_DVR("dvr"),
    MODE_VOD("vod")
}
