/*
 * Room queries over the auto_pause table, which holds the auto pause settings of the config.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable
import alnera.ru.domain.models.config.AutoPause

@Dao
interface AutoPauseDao {

    @Query("SELECT * FROM auto_pause")
    fun getAutoPause(): Flowable<List<AutoPause>>
}
