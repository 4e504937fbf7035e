/*
 * Room queries over the stored user.
 */
package alnera.ru.common.data.database.daos.user

import androidx.room.Dao

@Dao
interface UserDao
