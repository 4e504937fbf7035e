/*
 * A channel included in a subscription pack, stored as a row of the packs_channels table.
 */
package alnera.ru.domain.models.config

import androidx.room.Entity

@Entity(tableName = "packs_channels", primaryKeys = ["packId", "channelId"])
data class PacksChannelData(
    val packId: String,
    val address: String,
    val channelId: String,
    val image: String?,
    val nameEn: String,
    val nameRu: String,
)
