/*
 * One ad block of the configuration (ads, ads_midroll and ads_banners lists), stored as a row of
 * the ads table. key is the row's own number; several rows may share one id.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "ads")
data class AdsData(
    @PrimaryKey(autoGenerate = true)
    @Json(ignore = true)
    val key: Int = 0,
    val id: String,
    val url: String,
    val online: Boolean,
    val archive: Boolean,
    val typeSdk: String,
    val typeIdentity: String,
    val typeBlock: Int,
    val typeDevice: Int,
    val orientation: Int,
    val code: String,
    val enableCache: Boolean,
    val window: Int,
    val channels: List<String>,
    val sort: Int,
    val widthPercent: Float?,
    val maxWidthPercent: Float?,
    val adParams: Map<String, String>,
    val owner: String?,
    @ColumnInfo(name = "type_ads")
    @Json(ignore = true)
    var typeAds: String = "",
    @ColumnInfo(name = "is_send_to_monitoring", defaultValue = "0")
    @Json(name = "is_send_to_monitoring")
    val isSendToMonitoring: Boolean = false,
)
