/*
 * Room queries over the categories table; update replaces the whole table in one transaction.
 */
package alnera.ru.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import alnera.ru.domain.models.playlist.CategoriesData;
import io.reactivex.Flowable;
import io.reactivex.Single;

@Dao
public interface CategoriesDao {

    /**
     * A row whose primary key is already stored is overwritten rather than causing a conflict
     * error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CategoriesData> categories);

    /**
     * Clear and insert run in one transaction. Readers never see the emptied table, and if the
     * insert fails the clear is rolled back.
     */
    @Transaction
    default void update(List<CategoriesData> categories) {
        // Clearing first removes categories that are absent from the new list; an empty list
        // leaves the table empty.
        clear();
        insert(categories);
    }

    @Query("SELECT * FROM categories")
    Single<List<CategoriesData>> getCategories();

    @Query("SELECT * FROM categories")
    Flowable<List<CategoriesData>> getCategoriesFlowable();

    /**
     * Also used alone; outside update it empties the table without refilling it.
     */
    @Query("DELETE FROM categories")
    void clear();
}
