/*
 * Room queries over the auto_pause table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface AutoPauseDao
