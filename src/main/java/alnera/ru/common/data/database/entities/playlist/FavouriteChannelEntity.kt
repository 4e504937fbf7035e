/*
 * A favourite channel and its place in the favourites list.
 */
package alnera.ru.common.data.database.entities.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favourite_channel")
data class FavouriteChannelEntity(
    @PrimaryKey @ColumnInfo(name = "fav_channel_id") val favChannelId: Long,
    @ColumnInfo(name = "position") val position: Int,
)
