/*
 * Room queries over the ads table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface AdsDao
