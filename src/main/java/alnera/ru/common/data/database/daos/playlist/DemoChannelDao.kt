/*
 * Room queries over the stored demo channels.
 */
package alnera.ru.common.data.database.daos.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.data.database.entities.playlist.DemoChannelEntity

@Dao
interface DemoChannelDao {

    /**
     * Returns null when the channel has no row or next_access is NULL, so callers can tell an
     * unknown channel apart from a stored zero.
     */
    @Query("SELECT next_access FROM demo_channel WHERE channel_id = :channelId")
    suspend fun getNextAccessTime(channelId: Long): Long?

    @Query("SELECT * FROM demo_channel WHERE channel_id = :channelId")
    fun getDemoChannel(channelId: Long): Flow<DemoChannelEntity?>

    /**
     * A key conflict overwrites all sixteen columns of the existing row at once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(demoChannel: DemoChannelEntity)
}
