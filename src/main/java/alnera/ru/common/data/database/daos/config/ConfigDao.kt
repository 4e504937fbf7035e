/*
 * Room queries over the stored config.
 */
package alnera.ru.common.data.database.daos.config

import androidx.room.Dao

@Dao
interface ConfigDao
