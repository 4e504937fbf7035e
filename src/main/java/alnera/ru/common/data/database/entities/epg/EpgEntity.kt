/*
 * One programme row of the `epg` table. Times are milliseconds; date and dateTitle are those of
 * the day group the programme came in, and ssai holds the programme's SSAI data as JSON text.
 */
package alnera.ru.common.data.database.entities.epg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "epg")
data class EpgEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "epg_id") val epgId: Long,
    @ColumnInfo(name = "time_start") val timeStart: Long,
    @ColumnInfo(name = "time_stop") val timeStop: Long,
    @ColumnInfo(name = "date") val date: String,
    @ColumnInfo(name = "date_title") val dateTitle: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "sub_title") val subTitle: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "rating") val rating: Int?,
    @ColumnInfo(name = "video_url") val videoUrl: String,
    @ColumnInfo(name = "ad_category_code") val adsCode: String?,
    @ColumnInfo(name = "preview_url") val previewUrl: String?,
    @ColumnInfo(name = "day_diff") val dayDiff: Int,
    @ColumnInfo(name = "msk_date_time_start") val mskDateTimeStart: String?,
    @ColumnInfo(name = "genre") val genre: String,
    @ColumnInfo(name = "ssai") val ssai: String? = null,
)
