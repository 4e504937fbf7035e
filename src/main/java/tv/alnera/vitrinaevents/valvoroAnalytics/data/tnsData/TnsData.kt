package tv.alnera.vitrinaevents.valvoroAnalytics.data.tnsData

/**
 * Values of one Mediascope (TNS) heartbeat: the frame time (fts) and view time (vts) in Unix
 * seconds, device type code, advertising id, IDFA, device id, MAC and application name.
 */
data class TnsData(
    val fts: Long,
    val vts: Long,
    val dvtp: Int,
    val advid: String,
    val idfa: String = "",
    val dvid: String,
    val mac: String = "",
    val app: String
)
