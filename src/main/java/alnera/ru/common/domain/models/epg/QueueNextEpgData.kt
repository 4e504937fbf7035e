/*
 * A request for the programme that follows timeStart on a channel, with the channel fields a
 * programme guide request needs.
 */
package alnera.ru.common.domain.models.epg

data class QueueNextEpgData(
    val channelId: Long,
    val streamTimeZone: Int,
    val ruName: String,
    val dayArchive: Int,
    val hasEpg: Boolean,
    val timeStart: Long,
    val hasArchive: Boolean,
)
