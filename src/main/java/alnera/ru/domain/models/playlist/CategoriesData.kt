/*
 * A channel category of the playlist, stored as a row of the categories table.
 */
package alnera.ru.domain.models.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoriesData(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "identifier")
    val identifier: String,
    @ColumnInfo(name = "ru_name")
    val ruName: String,
    @ColumnInfo(name = "en_name")
    val enName: String,
    @ColumnInfo(name = "sort")
    val sort: Int,
    @ColumnInfo(name = "type")
    val type: String,
)
