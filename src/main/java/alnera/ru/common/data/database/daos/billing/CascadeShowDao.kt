/*
 * Room queries over the subscription offer cascade shows.
 */
package alnera.ru.common.data.database.daos.billing

import androidx.room.Dao

@Dao
interface CascadeShowDao
