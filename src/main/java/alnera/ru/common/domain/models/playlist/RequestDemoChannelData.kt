/*
 * Parameters of a demo channel request: id, time zone and region.
 */
package alnera.ru.common.domain.models.playlist

data class RequestDemoChannelData(
    val id: Long,
    val tz: Int,
    val region: Int,
)
