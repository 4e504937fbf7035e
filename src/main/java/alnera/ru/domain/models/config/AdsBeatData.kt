/*
 * One ad beat of a profile, stored as a row of the ads_beat table keyed by id and profile.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.squareup.moshi.Json
import alnera.ru.domain.ProfileType

/**
 * Keyed by id together with profile_type, so one beat id can have one row per profile. profileType
 * is skipped by the JSON adapter and starts as DEFAULT, so a parsed beat must have its profile set
 * before it is stored for the kids profile, or the row lands under the ordinary one. delay and
 * delayOld are kept as text.
 */
@Entity(tableName = "ads_beat", primaryKeys = ["id", "profile_type"])
data class AdsBeatData(
    @ColumnInfo(name = "id")
    @Json(name = "id")
    val id: Int,
    @ColumnInfo(name = "enabled")
    @Json(name = "enabled")
    val enabled: Boolean,
    @ColumnInfo(name = "link")
    @Json(name = "link")
    val link: String,
    @ColumnInfo(name = "link_sound")
    @Json(name = "link_sound")
    val linkSound: String,
    @ColumnInfo(name = "delay")
    @Json(name = "delay")
    val delay: String,
    @ColumnInfo(name = "delay_old")
    @Json(name = "delay_old")
    val delayOld: String,
    @ColumnInfo(name = "text")
    @Json(name = "text")
    val text: String,
    @ColumnInfo(name = "ads_after_valvoro")
    @Json(name = "ads_after_valvoro")
    val adsAfterValvoro: Boolean,
    @ColumnInfo(name = "profile_type")
    @Json(ignore = true)
    var profileType: ProfileType = ProfileType.DEFAULT,
)
