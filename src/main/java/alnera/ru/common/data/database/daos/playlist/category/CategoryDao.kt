/*
 * Room queries over the stored channel categories.
 */
package alnera.ru.common.data.database.daos.playlist.category

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.data.database.entities.playlist.PlaylistCategoryEntity

/**
 * CategoryDao_Impl implements each of these declarations, so any change to a query here must be
 * matched in that class.
 */
@Dao
interface CategoryDao {

    /**
     * With REPLACE, a category whose id is already stored overwrites that row instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(categories: List<PlaylistCategoryEntity>)

    /**
     * Removes every category row, so collectors of getCategories then receive an empty list.
     */
    @Query("DELETE FROM playlist_category")
    suspend fun clearTable()

    /**
     * Rows come back in ascending sort order, and the Flow emits a fresh list after each change to
     * playlist_category.
     */
    @Query("SELECT * FROM playlist_category ORDER BY sort ASC")
    fun getCategories(): Flow<List<PlaylistCategoryEntity>>
}
