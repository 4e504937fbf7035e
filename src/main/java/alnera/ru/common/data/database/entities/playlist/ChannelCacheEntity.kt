/*
 * The request the stored playlist came from: its time zone and region, the time until which the
 * playlist is valid and when it was requested (both milliseconds). One row at most.
 */
package alnera.ru.common.data.database.entities.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel_cache")
data class ChannelCacheEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int = 0,
    @ColumnInfo(name = "time_zone") val timeZone: Int,
    @ColumnInfo(name = "region") val region: Int,
    @ColumnInfo(name = "valid_to") val validTo: Long,
    @ColumnInfo(name = "request_time") val requestTime: Long,
)
