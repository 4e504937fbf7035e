/*
 * Room queries over the packs table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface PacksDao
