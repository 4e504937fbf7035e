/*
 * A channel of the popular category and its place in that category.
 */
package alnera.ru.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "popular_channels")
data class PopularChannelsEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "index") val index: Int,
)
