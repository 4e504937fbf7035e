/*
 * Parameters of a one-channel request: id, time zone, region, and the subscription fields sent
 * as the form body.
 */
package alnera.ru.common.domain.models.playlist

data class RequestChannelData(
    val id: Long,
    val tz: Int,
    val region: Int,
    val subsMap: Map<String, Any>? = null,
)
