/*
 * Room queries over the favourites table; fav_sort is the place of a favourite in the list.
 */
package alnera.ru.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import alnera.ru.domain.models.FavouriteData;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

@Dao
public interface FavouritesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveFavouriteChannel(FavouriteData favourite);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable updateFavourites(List<FavouriteData> favourites);

    @Query("DELETE FROM favourites WHERE channel_id = :channelId")
    Completable deleteFavouriteChannel(int channelId);

    @Query("SELECT * FROM favourites ORDER BY fav_sort ASC")
    Single<List<FavouriteData>> getFavouriteChannels();

    /** The same list, emitted again on every change of the favourites table. */
    @Query("SELECT * FROM favourites ORDER BY fav_sort ASC")
    Flowable<List<FavouriteData>> getFavouriteChannelsFlowable();

    /** Errors when there is no favourite yet. */
    @Query("SELECT MAX(fav_sort) FROM favourites")
    Single<Integer> getLastFavouriteSort();
}
