/*
 * Room queries over the stored playlist channels.
 */
package alnera.ru.common.data.database.daos.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import alnera.ru.common.data.database.entities.playlist.ChannelEntity

@Dao
interface PlaylistDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channels: List<ChannelEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOneChannel(channel: ChannelEntity)

    @Query("DELETE FROM playlist_channels")
    suspend fun clearTable()
}
