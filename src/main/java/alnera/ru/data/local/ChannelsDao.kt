/*
 * Room queries over the channels table, mixing blocking calls with RxJava Single and Flowable
 * results. Flowable queries emit again whenever the channels table changes. saveChannels wipes the
 * table and refills it in one transaction. addCategoryToChannels reads the selected rows, appends
 * the category id, and writes them back through the REPLACE insert.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import alnera.ru.domain.models.playlist.ChannelData

@Dao
interface ChannelsDao {

    @Query("DELETE FROM channels")
    fun deleteChannels()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(channels: List<ChannelData>)

    @Query("SELECT * FROM channels")
    fun getChannels(): Flowable<List<ChannelData>>

    @Query("SELECT * FROM channels")
    fun getChannelsSingle(): Single<List<ChannelData>>

    /**
     * LIMIT 0,1 keeps at most the first row by name, ignoring case; the list is empty when the
     * table is empty.
     */
    @Query("SELECT * FROM channels ORDER BY name_ru COLLATE NOCASE ASC LIMIT 0,1")
    fun getFirstChannel(): Single<List<ChannelData>>

    /**
     * NOCASE makes the id match ignore case, so "Abc" finds "abc"; an empty list means no such
     * channel.
     */
    @Query("SELECT * FROM channels WHERE id =  :channelId COLLATE NOCASE")
    fun isChannelExist(channelId: String): Single<List<ChannelData>>

    @Query("SELECT * FROM channels WHERE id =  :channelId")
    fun getChannelById(channelId: String): Single<ChannelData>

    @Query("SELECT * FROM channels WHERE id IN (:channelIds)")
    fun getChannelsByIds(channelIds: List<String>): List<ChannelData>

    @Query("SELECT * FROM channels WHERE flag = 1")
    fun getFavouriteChannels(): Flowable<List<ChannelData>>

    @Query("SELECT COUNT(*) FROM channels")
    fun getChannelsCount(): Int

    @Query("SELECT * FROM channels")
    fun getAllChannels(): List<ChannelData>

    @Query("SELECT COUNT(id) FROM channels WHERE id = :channelId")
    fun getChannelCountById(channelId: String): Single<Int>

    @Query("SELECT * FROM channels WHERE id =  :channelId")
    fun getChannelByIdAsList(channelId: String): Single<List<ChannelData>>

    @Query("SELECT * FROM channels WHERE id =  :channelId COLLATE NOCASE")
    fun isChannelExistFlowable(channelId: String): Flowable<List<ChannelData>>

    @Transaction
    fun saveChannels(channels: List<ChannelData>) {
        // Delete and insert share one transaction, so a failing insert rolls back the delete too.
        deleteChannels()
        insert(channels)
    }

    @Transaction
    fun addCategoryToChannels(channelIds: List<String>, categoryId: Int) {
        // Ids with no row are skipped, and a channel that already has categoryId is written back
        // unchanged, so repeated calls add no duplicates.
        val channels = getChannelsByIds(channelIds).map {
            if (it.categories.contains(categoryId)) it
            else it.copy(categories = it.categories + categoryId)
        }
        insert(channels)
    }

    /**
     * Stores a reloaded channel over the stored one in its place, so the channel order stays the
     * playlist's (the REPLACE insert would move its row to the end); one not stored is added last.
     */
    @Transaction
    fun replaceChannel(channel: ChannelData) {
        val channels = getAllChannels()
        saveChannels(
            if (channels.none { it.id == channel.id }) channels + channel
            else channels.map { if (it.id == channel.id) channel else it }
        )
    }

    /**
     * IGNORE leaves an existing row with the same key untouched, whereas insert replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveChannel(channel: ChannelData): Completable

}
