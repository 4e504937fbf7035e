/*
 * Room queries over the stored playlist channels.
 */
package alnera.ru.common.data.database.daos.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.data.database.entities.playlist.ChannelEntity

@Dao
interface PlaylistDao {

    /**
     * Replaces each channel that conflicts on a key. Stored channels that are missing from the
     * list remain, so replacing the whole playlist takes clearTable first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channels: List<ChannelEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOneChannel(channel: ChannelEntity)

    /**
     * Afterwards the Flow reads emit an empty list, or null for getChannelById.
     */
    @Query("DELETE FROM playlist_channels")
    suspend fun clearTable()

    @Query("SELECT * FROM playlist_channels ORDER BY sort ASC")
    fun getChannels(): Flow<List<ChannelEntity>>

    /**
     * Emits null while no channel has this id.
     */
    @Query("SELECT * FROM playlist_channels WHERE channel_id = :channelId")
    fun getChannelById(channelId: Long): Flow<ChannelEntity?>

    /**
     * Results follow sort, not the order of channelIds. Ids with no row are skipped, and a
     * repeated id still returns its row once.
     */
    @Query("SELECT * FROM playlist_channels WHERE channel_id IN (:channelIds) ORDER BY sort ASC")
    fun getChannelsByIds(channelIds: List<Long>): Flow<List<ChannelEntity>>

    /**
     * searchText is bound as a value, but % and _ inside it still act as LIKE wildcards. SQLite's
     * LIKE ignores case for ASCII letters only.
     */
    @Query("SELECT * FROM playlist_channels WHERE channel_name LIKE '%' || :searchText || '%' ORDER BY sort ASC")
    fun searchChannelsByName(searchText: String): Flow<List<ChannelEntity>>
}
