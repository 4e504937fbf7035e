/*
 * Room queries over the config table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface ConfigDao
