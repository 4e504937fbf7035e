/*
 * Room queries over the stored favourite channels.
 */
package alnera.ru.common.data.database.daos.playlist

import androidx.room.Dao

@Dao
interface FavouriteChannelDao
