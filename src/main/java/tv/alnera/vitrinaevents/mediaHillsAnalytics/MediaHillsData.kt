package tv.alnera.vitrinaevents.mediaHillsAnalytics

/**
 * Values of one heartbeat; MediaHillsAnalyticsReporter writes each into the query key of the same
 * name. A null keeps the template's value.
 */
data class MediaHillsData(
    val mhUserId: String,
    val mhApp: String,
    val dtype: String,
    val tvChannel: String,
    val hb: String,
    val vodName: String? = null,
    val vodGanre: String? = null,
    val vodYear: String? = null,
    val locationId: String,
    val track: String? = null
)
