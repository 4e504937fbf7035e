/*
 * Room queries over the config_categories table.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Query
import alnera.ru.data.models.ConfigCategoriesEntity

@Dao
interface ConfigCategoriesDao {

    @Query("SELECT * FROM config_categories ORDER BY sort ASC")
    fun getCategories(): List<ConfigCategoriesEntity>
}
