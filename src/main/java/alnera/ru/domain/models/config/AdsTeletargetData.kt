/*
 * The teletarget ad address of one channel and time zone, stored in the ads_teletarget table.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "ads_teletarget")
data class AdsTeletargetData(
    @PrimaryKey
    @ColumnInfo(name = "channel_id")
    @Json(name = "channel_id")
    val channelId: String,
    @ColumnInfo(name = "tz")
    @Json(name = "tz")
    val tz: String,
    @ColumnInfo(name = "url")
    @Json(name = "url")
    val url: String,
)
