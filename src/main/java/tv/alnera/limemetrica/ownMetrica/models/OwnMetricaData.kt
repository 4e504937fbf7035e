package tv.alnera.limemetrica.ownMetrica.models

/**
 * Identity sent with every own-metrica event: device and advertising ids, platform label,
 * installation and session ids, plus application and device details.
 */
data class OwnMetricaData(
    val deviceId: String,
    val gaid: String?,
    val platform: String,
    val installationId: String,
    val sessionId: String,
    val applicationInfo: MetricaApplicationInfoData,
    val deviceInfo: MetricaDeviceInfoData,
)
