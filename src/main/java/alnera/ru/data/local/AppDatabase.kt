/*
 * Abstract Room database with one accessor per DAO; Room supplies the concrete subclass, and each
 * accessor returns that DAO's implementation, such as AdsBeatGlobalDao_Impl, bound to this
 * database.
 */
package alnera.ru.data.local

import androidx.room.RoomDatabase

abstract class AppDatabase: RoomDatabase() {

    abstract fun channelsDao(): ChannelsDao

    abstract fun categoriesDao(): CategoriesDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun configCategoriesDao(): ConfigCategoriesDao

    abstract fun popularChannelsDao(): PopularChannelsDao

    abstract fun teleportDao(): TeleportDao

    abstract fun favouritesDao(): FavouritesDao

    abstract fun adsDao(): AdsDao

    abstract fun adsTeletargetDao(): AdsTeletargetDao

    abstract fun packsChannelDao(): PacksChannelDao

    abstract fun packsDao(): PacksDao

    abstract fun paymentDao(): PaymentDao

    abstract fun docsDao(): DocsDao

    abstract fun configDao(): ConfigDao

    abstract fun adsBeatDao(): AdsBeatDao

    /**
     * The returned DAO reads ads_beat_global as a single row, yielding null when the table is
     * empty.
     */
    abstract fun adsBeatGlobalDao(): AdsBeatGlobalDao

    abstract fun autoPauseDao(): AutoPauseDao

    abstract fun midrollChannelsDao(): MidrollChannelsDao
}
