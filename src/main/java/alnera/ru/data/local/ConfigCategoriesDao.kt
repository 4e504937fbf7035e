/*
 * Room queries over the config_categories table.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import alnera.ru.data.models.ConfigCategoriesEntity

/**
 * Each call blocks the calling thread until its statement completes.
 */
@Dao
interface ConfigCategoriesDao {

    @Query("SELECT * FROM config_categories ORDER BY sort ASC")
    fun getCategories(): List<ConfigCategoriesEntity>

    /**
     * A row that clashes with a stored one replaces it, and a null icon is written as NULL.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(categories: List<ConfigCategoriesEntity>)

    @Query("DELETE FROM config_categories")
    fun clear()
}
