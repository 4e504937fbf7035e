/*
 * Automatic pause after hours without user activity, stored in the auto_pause table.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "auto_pause")
data class AutoPause(
    @PrimaryKey
    @Json(ignore = true)
    val id: Int = 0,
    @ColumnInfo(name = "enabled")
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @ColumnInfo(name = "inactivity_hours")
    @Json(name = "inactivity_hours")
    val inactivityHours: Int = 0,
)
