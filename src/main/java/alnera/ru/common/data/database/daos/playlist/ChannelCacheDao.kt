/*
 * Room queries over the single row that describes the stored playlist's request.
 */
package alnera.ru.common.data.database.daos.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.data.database.entities.playlist.ChannelCacheEntity

@Dao
interface ChannelCacheDao {

    /**
     * With no ORDER BY, LIMIT 1 takes whichever row SQLite yields first; returns null when the
     * table is empty.
     */
    @Query("SELECT * FROM channel_cache LIMIT 1")
    suspend fun getChannelsCaches(): ChannelCacheEntity?

    @Query("SELECT * FROM channel_cache LIMIT 1")
    fun getChannelsCachesFlow(): Flow<ChannelCacheEntity?>

    /**
     * Replace applies only to a key or unique conflict, so a row whose key differs is added next
     * to the existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channelCache: ChannelCacheEntity)

    /**
     * After this runs, both reads above give null.
     */
    @Query("DELETE FROM channel_cache")
    suspend fun clearTable()
}
