package tv.alnera.limemetrica.ownMetrica.models

/**
 * The device an own-metrica event comes from.
 */
data class MetricaDeviceInfoData(
    val manufacturer: String,
    val model: String,
    val osVersion: String,
    val isTv: Boolean,
)
