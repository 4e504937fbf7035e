/*
 * Room queries over stored EPG request times.
 */
package alnera.ru.common.data.database.daos.epg

import androidx.room.Dao

@Dao
interface EpgCacheDao
