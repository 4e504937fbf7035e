/*
 * A category of the config as stored in config_categories.
 */
package alnera.ru.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per config category, keyed by id, with icon the only nullable column;
 * ConfigRepositoryImpl.loadConfig clears the table and inserts the categories again on each
 * successful load.
 */
@Entity(tableName = "config_categories")
data class ConfigCategoriesEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "identifier") val identifier: String,
    @ColumnInfo(name = "ru_name") val ruName: String,
    @ColumnInfo(name = "en_name") val enName: String,
    @ColumnInfo(name = "sort") val sort: Int,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "icon") val icon: String?,
)
