/*
 * Room queries over the ads_beat table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface AdsBeatDao
