package tv.alnera.limemetrica.ownMetrica.models

/**
 * The application an own-metrica event comes from.
 */
data class MetricaApplicationInfoData(
    val packageName: String,
    val versionName: String,
    val versionCode: Long,
)
