/*
 * Room queries over the playlist table, which holds at most the one stored playlist row: its
 * validity time and the activation dates.
 */
package alnera.ru.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import alnera.ru.domain.models.playlist.PlaylistData;
import io.reactivex.Flowable;
import io.reactivex.Single;
import kotlinx.coroutines.flow.Flow;

/**
 * Writes block the caller's thread, while reads return Rx or Flow types that run their query when
 * subscribed or collected.
 */
@Dao
public interface PlaylistDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlaylistData playlist);

    @Query("DELETE FROM playlist")
    void delete();

    /**
     * With no row there is no value, so the Single fails instead of emitting.
     */
    @Query("SELECT valid FROM playlist LIMIT 1")
    Single<Long> getValid();

    /**
     * Emits again on every change to the playlist table; an empty list means no stored playlist.
     */
    @Query("SELECT valid FROM playlist")
    Flowable<List<Long>> getValidFlowable();

    /**
     * An empty list means no playlist is stored.
     */
    @Query("SELECT * FROM playlist")
    Single<List<PlaylistData>> isPlaylistExist();

    @Query("SELECT * FROM playlist")
    Flowable<List<PlaylistData>> isPlaylistExistFlowable();

    /**
     * Emits null while the table is empty, and again after each change to it.
     */
    @Query("SELECT date_activate_v FROM playlist LIMIT 1")
    Flow<Long> getDateActivateV();

    @Query("SELECT date_activate_m FROM playlist LIMIT 1")
    Flow<Long> getDateActivateM();

    @Query("SELECT date_activate_n FROM playlist LIMIT 1")
    Flowable<Long> getNskActivate();
}
