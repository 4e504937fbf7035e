/*
 * Room queries over the `epg` table. The clear-and-insert methods replace a channel's programmes
 * for the given dates in one transaction (EpgDao_Impl wraps the bodies below in one).
 */
package alnera.ru.common.data.database.daos.epg

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.data.database.entities.epg.EpgEntity
import alnera.ru.common.data.utils.epg.EpgBatchItem

@Dao
interface EpgDao {

    /**
     * Replaces rows that conflict on a key. It is blocking and is also called from
     * insertWithClearByDate after the dates have been cleared.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(epgList: List<EpgEntity>)

    @Transaction
    suspend fun insertWithClearByDate(channelId: Long, epgList: List<EpgEntity>, date: List<String>) {
        // Each listed date is deleted for the channel before inserting, so the programmes for
        // those dates are replaced rather than merged with the old ones; an empty date list only
        // inserts.
        date.forEach { clearByDate(channelId, it) }
        insert(epgList)
    }

    @Transaction
    suspend fun batchInsertWithClearByDate(items: List<EpgBatchItem>) {
        // Each item goes through insertWithClearByDate in turn under this outer transaction, so
        // the whole batch commits or fails together.
        items.forEach { insertWithClearByDate(it.channelId, it.epgList, it.dates) }
    }

    @Query("SELECT * FROM epg WHERE channel_id = :channelId ORDER BY time_start ASC")
    fun getEpgFlow(channelId: Long): Flow<List<EpgEntity>>

    /**
     * Matches programmes that lie fully inside timeStart..timeStop, that start before the window
     * and end inside it, or that start inside it and end after it. For the window 100..200,
     * 110–190 matches the first case, 90–150 the second and 150–250 the third; 90–250 spans the
     * whole window and matches none of them.
     */
    @Query("SELECT * FROM epg WHERE channel_id = :channelId AND ((time_start >= :timeStart AND time_stop <= :timeStop) OR (time_start < :timeStart AND time_stop > :timeStart AND time_stop < :timeStop) OR (time_stop > :timeStop AND time_start > :timeStart AND time_start < :timeStop)) ORDER BY time_start ASC")
    fun getDailyEpgFlow(channelId: Long, timeStart: Long, timeStop: Long): Flow<List<EpgEntity>>

    /**
     * Both ends are inclusive, so at a boundary two programmes qualify. With A at 100–200, B at
     * 200–300 and timestamp 200, the earlier start wins and A is returned.
     */
    @Query("SELECT * FROM epg WHERE channel_id = :channelId and time_start<=:timestamp and time_stop>=:timestamp  ORDER BY time_start ASC limit 1")
    fun getEpgFromTimeFlow(channelId: Long, timestamp: Long): Flow<List<EpgEntity>>

    /**
     * Only the start time is tested, inclusive at both ends, so a programme that starts before
     * timeStart is left out even if it runs into the window.
     */
    @Query("SELECT * FROM epg WHERE channel_id = :channelId AND (time_start BETWEEN :timeStart AND :timeStop) ORDER BY time_start ASC")
    fun getDailyEpgCut(channelId: Long, timeStart: Long, timeStop: Long): Flow<List<EpgEntity>>

    /**
     * Here time_stop is exclusive, so at timestamp 200 with A at 100–200 and B at 200–300, only B
     * qualifies. Among overlapping rows, the latest start wins.
     */
    @Query("SELECT ssai FROM epg WHERE channel_id = :channelId AND time_start <= :timestamp AND time_stop > :timestamp ORDER BY time_start DESC LIMIT 1")
    suspend fun getSsaiByTime(channelId: Long, timestamp: Long): String?

    @Query("DELETE FROM epg")
    fun clearAll()

    @Query("DELETE FROM epg WHERE channel_id = :channelId")
    suspend fun clear(channelId: Long)

    /**
     * Removes all of a channel's rows whose date text equals the given string exactly.
     */
    @Query("DELETE FROM epg WHERE channel_id = :channelId AND date = :date")
    fun clearByDate(channelId: Long, date: String)

    /**
     * Narrower than clearByDate: only rows of that date whose time_start lies in
     * rangeStart..rangeStop, inclusive at both ends, are deleted.
     */
    @Query("DELETE FROM epg WHERE channel_id = :channelId AND date = :date AND time_start >= :rangeStart AND time_start <= :rangeStop")
    fun clearByDateInRange(channelId: Long, date: String, rangeStart: Long, rangeStop: Long)
}
