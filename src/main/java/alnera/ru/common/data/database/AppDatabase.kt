/*
 * Declares the Room database for the app's stored data: configuration, EPG and its cache,
 * cascade-show and billing records, the user, and playlists with their favourite, cached, demo,
 * category and video-quality channel data. Each abstract method hands out the DAO for one of these
 * areas.
 */
package alnera.ru.common.data.database

import androidx.room.RoomDatabase
import alnera.ru.common.data.database.daos.billing.BillingDao
import alnera.ru.common.data.database.daos.billing.CascadeShowDao
import alnera.ru.common.data.database.daos.config.ConfigDao
import alnera.ru.common.data.database.daos.epg.EpgCacheDao
import alnera.ru.common.data.database.daos.epg.EpgDao
import alnera.ru.common.data.database.daos.playlist.ChannelCacheDao
import alnera.ru.common.data.database.daos.playlist.DemoChannelDao
import alnera.ru.common.data.database.daos.playlist.FavouriteChannelDao
import alnera.ru.common.data.database.daos.playlist.PlaylistDao
import alnera.ru.common.data.database.daos.playlist.category.CategoryDao
import alnera.ru.common.data.database.daos.playlist.quality.ChannelVideoQualityDao
import alnera.ru.common.data.database.daos.user.UserDao

/**
 * Room supplies the bodies of these abstract accessors when the database is built, so callers get
 * their DAOs from a database instance.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun configDao(): ConfigDao

    abstract fun epgDao(): EpgDao

    abstract fun cascadeShowDao(): CascadeShowDao

    abstract fun userDao(): UserDao

    abstract fun billingDao(): BillingDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun favouriteChannelDao(): FavouriteChannelDao

    abstract fun epgCacheDao(): EpgCacheDao

    abstract fun channelCacheDao(): ChannelCacheDao

    abstract fun categoryDao(): CategoryDao

    abstract fun channelVideoQualityDao(): ChannelVideoQualityDao

    abstract fun demoChannelDao(): DemoChannelDao
}
