/*
 * A channel that shows midrolls in one profile, stored as a row of the midroll_channels table.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import alnera.ru.domain.ProfileType

@Entity(tableName = "midroll_channels", primaryKeys = ["id", "profile_type"])
data class MidrollChannelsData(
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "profile_type")
    val profileType: ProfileType,
)
