/*
 * Room queries over the stored demo channels.
 */
package alnera.ru.common.data.database.daos.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import alnera.ru.common.data.database.entities.playlist.DemoChannelEntity

@Dao
interface DemoChannelDao {

    @Query("SELECT next_access FROM demo_channel WHERE channel_id = :channelId")
    suspend fun getNextAccessTime(channelId: Long): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(demoChannel: DemoChannelEntity)
}
