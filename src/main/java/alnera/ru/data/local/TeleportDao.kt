/*
 * Room queries over the teleport table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface TeleportDao
