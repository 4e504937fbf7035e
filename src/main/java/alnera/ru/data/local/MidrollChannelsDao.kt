/*
 * Room queries over the channels that get midroll ads, per profile type.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.models.config.MidrollChannelsData

/**
 * These queries return reactive types, so nothing runs until they are subscribed or collected.
 */
@Dao
interface MidrollChannelsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(channels: List<MidrollChannelsData>): Completable

    /**
     * Yields 0 when the channel is absent and 1 or more when it is present, and emits again after
     * each change to midroll_channels.
     */
    @Query("SELECT COUNT (id) FROM midroll_channels WHERE id = :channelId")
    fun getChannelIdCount(channelId: String): Flowable<Long>

    /**
     * Gives the same count as getChannelIdCount, for coroutine callers.
     */
    @Query("SELECT COUNT (id) FROM midroll_channels WHERE id = :channelId")
    fun containsChannel(channelId: String): Flow<Long>

    @Query("DELETE FROM midroll_channels")
    fun delete(): Completable
}
