/*
 * Room queries over the video quality chosen per channel.
 */
package alnera.ru.common.data.database.daos.playlist.quality

import androidx.room.Dao

@Dao
interface ChannelVideoQualityDao
