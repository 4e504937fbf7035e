/*
 * Room queries over the times the programme guides were loaded.
 */
package alnera.ru.common.data.database.daos.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import alnera.ru.common.data.database.entities.epg.EpgCacheEntity

@Dao
interface EpgCacheDao {

    /**
     * Returns null when no row matches the channel or the stored request_time is NULL; if several
     * rows match, the first one stepped is used.
     */
    @Query("SELECT request_time FROM epg_cache WHERE channel_id = :channelId")
    suspend fun getRequestTime(channelId: Long): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(epgCache: EpgCacheEntity)

    /**
     * This method is not suspend, so it blocks the calling thread; it empties the table for every
     * channel at once.
     */
    @Query("DELETE FROM epg_cache")
    fun clearAll()
}
