/*
 * Room queries over the popular channels table.
 */
package alnera.ru.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import alnera.ru.data.models.PopularChannelsEntity;
import io.reactivex.Flowable;

/**
 * Keeps the popular channel rows; replace is the only method here that both clears and writes
 * them.
 */
@Dao
public interface PopularChannelsDao {

    /**
     * Emits the whole table sorted by position and, as a Room Flowable, emits again after each
     * change to the table.
     */
    @Query("SELECT * FROM popular_channels ORDER BY `index` ASC")
    Flowable<List<PopularChannelsEntity>> getChannels();

    /**
     * A row whose id is already stored overwrites the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<PopularChannelsEntity> channels);

    @Query("DELETE FROM popular_channels")
    void clear();

    /**
     * Clearing first drops channels missing from the new list, and the transaction undoes the
     * clear if the insert throws.
     */
    @Transaction
    default void replace(List<PopularChannelsEntity> channels) {
        clear();
        insert(channels);
    }
}
