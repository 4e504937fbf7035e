/*
 * When a channel's programme guide was last loaded (milliseconds), so it is not loaded again too
 * soon.
 */
package alnera.ru.common.data.database.entities.epg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "epg_cache")
data class EpgCacheEntity(
    @PrimaryKey @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "request_time") val requestTime: Long,
)
