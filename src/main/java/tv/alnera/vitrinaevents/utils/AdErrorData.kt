package tv.alnera.vitrinaevents.utils

/**
 * Title and ad-side text of an ad error, sent with TVIS_ERROR.
 */
data class AdErrorData(
    val errorTitle: String,
    val errorAdv: String
)
