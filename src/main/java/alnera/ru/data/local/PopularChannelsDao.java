/*
 * Room queries over the popular channels table.
 */
package alnera.ru.data.local;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import alnera.ru.data.models.PopularChannelsEntity;
import io.reactivex.Flowable;

@Dao
public interface PopularChannelsDao {

    @Query("SELECT * FROM popular_channels ORDER BY `index` ASC")
    Flowable<List<PopularChannelsEntity>> getChannels();
}
