/*
 * A subscription pack offered by the configuration, stored as a row of the packs table. Its name
 * and duration are read in Russian or in English.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "packs")
data class PackData(
    @PrimaryKey
    val packId: String,
    val nameRu: String,
    val descriptionRu: String,
    val duration: String,
    @ColumnInfo(name = "duration_en", defaultValue = "")
    val durationEn: String = "",
    val nameEn: String,
    val descriptionEn: String,
    val hidden: Boolean,
    val image: String,
    val adult: Boolean,
    val type: Int,
    val isPromo: Boolean,
    val promoDesc: String,
    val cancelPeriod: Int,
    val color: String,
    val isBase: Boolean,
    val archived: Boolean,
    val packDesc: String,
    val promoPrice: String?,
    val typeDescr: String,
    val paymentType: Int,
    val identifier: String,
    val paid: Boolean,
    val price: String,
    val promoAvailable: Boolean,
) {
    fun getName(isRussian: Boolean): String = if (isRussian) nameRu else nameEn

    fun getDuration(isRussian: Boolean): String = if (isRussian) duration else durationEn
}
