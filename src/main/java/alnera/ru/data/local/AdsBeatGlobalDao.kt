/*
 * Room queries over the global ad beat settings; the table is read as a single row, null when
 * empty.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import alnera.ru.domain.models.config.AdsBeatGlobalData

@Dao
interface AdsBeatGlobalDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAdsBeatGlobal(beat: AdsBeatGlobalData): Completable

    @Query("SELECT * FROM ads_beat_global")
    fun getAdsBeatGlobal(): Single<AdsBeatGlobalData>

    @Query("SELECT * FROM ads_beat_global")
    fun getAdsBeatGlobalFlowable(): Flowable<AdsBeatGlobalData>
}
