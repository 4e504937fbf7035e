/*
 * Room queries over the packs_channels table.
 */
package alnera.ru.data.local

import androidx.room.Dao

@Dao
interface PacksChannelDao
