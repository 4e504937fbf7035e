/*
 * The channel fields a programme guide request needs: id, the stream's time zone, name, archive
 * depth in days, and whether the channel has a guide and an archive.
 */
package alnera.ru.common.domain.models.epg

data class QueueChannelData(
    val channelId: Long,
    val streamTimeZone: Int,
    val ruName: String,
    val dayArchive: Int,
    val hasEpg: Boolean,
    val hasArchive: Boolean,
)
