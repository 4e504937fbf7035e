/*
 * The global ad beat of one profile, stored as a row of the ads_beat_global table.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import alnera.ru.domain.ProfileType

/**
 * profile_type is the sole primary key, so the table holds at most one row per profile. The field
 * is skipped by the JSON adapter and starts as DEFAULT, so a kids row needs it set before saving.
 */
@Entity(tableName = "ads_beat_global")
data class AdsBeatGlobalData(
    @ColumnInfo(name = "enabled")
    @Json(name = "enabled")
    val enabled: Boolean,
    @ColumnInfo(name = "link")
    @Json(name = "link")
    val link: String,
    @ColumnInfo(name = "link_sound")
    @Json(name = "link_sound")
    val linkSound: String,
    @ColumnInfo(name = "ads_after_valvoro")
    @Json(name = "ads_after_valvoro")
    val adsAfterValvoro: Boolean,
    @PrimaryKey
    @ColumnInfo(name = "profile_type")
    @Json(ignore = true)
    var profileType: ProfileType = ProfileType.DEFAULT,
)
