/*
 * Room queries over the config_categories table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface ConfigCategoriesDao
