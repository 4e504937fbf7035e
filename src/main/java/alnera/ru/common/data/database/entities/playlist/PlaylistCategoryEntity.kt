/*
 * One channel category as stored.
 */
package alnera.ru.common.data.database.entities.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * CategoryDao.insert replaces a row with an equal id. identifier is bound as non-null text, while
 * nameRu and icon may be stored as NULL.
 */
@Entity(tableName = "playlist_category")
data class PlaylistCategoryEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "name_ru") val nameRu: String?,
    @ColumnInfo(name = "identifier") val identifier: String,
    @ColumnInfo(name = "icon") val icon: String?,
    @ColumnInfo(name = "sort") val sort: Int,
)
