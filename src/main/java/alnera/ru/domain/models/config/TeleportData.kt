/*
 * Teleport settings: whether it is on and its keys, stored in the teleport table.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "teleport")
data class TeleportData(
    @PrimaryKey
    @Json(ignore = true)
    val id: Int = 0,
    @ColumnInfo(name = "teleport_enabled", defaultValue = "0")
    @Json(name = "teleport_enabled")
    val teleportEnabled: Boolean = false,
    @ColumnInfo(name = "keys", defaultValue = "{}")
    @Json(name = "keys")
    val keys: Map<String, String> = emptyMap(),
)
