/*
 * A demo channel as stored, with its access end and next access times in milliseconds.
 */
package alnera.ru.common.data.database.entities.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Has the same columns as ChannelEntity except sort, and adds accessTimeEnd and nextAccess. The
 * rows live in their own demo_channel table keyed by channelId, so the same channel id can appear
 * here and in playlist_channels without any conflict between the two tables.
 */
@Entity(tableName = "demo_channel")
data class DemoChannelEntity(
    @PrimaryKey @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "channel_name") val channelName: String,
    @ColumnInfo(name = "is_public") val isPublic: Boolean,
    @ColumnInfo(name = "image") val image: String,
    @ColumnInfo(name = "day_archive") val dayArchive: Int,
    @ColumnInfo(name = "packs_id") val packsId: String,
    @ColumnInfo(name = "category") val category: Int,
    @ColumnInfo(name = "is_demo") val isDemo: Boolean,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean,
    @ColumnInfo(name = "time_zone") val timeZone: Long,
    @ColumnInfo(name = "index") val index: Int,
    @ColumnInfo(name = "stream") val stream: String,
    @ColumnInfo(name = "stream_sound") val streamSound: String,
    @ColumnInfo(name = "stream_archive") val streamArchive: String,
    @ColumnInfo(name = "access_time_end") val accessTimeEnd: Long,
    @ColumnInfo(name = "next_access") val nextAccess: Long,
)
