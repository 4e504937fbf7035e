/*
 * The common Room database of the EPG and playlist chains.
 */
package alnera.ru.ctv.di

import android.content.Context
import androidx.room.Room
import alnera.ru.common.data.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in the singleton component, so the database binding lives for the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
class StorageModule {

    /**
     * On a schema version change with no migration given, fallbackToDestructiveMigration makes
     * Room drop and recreate the tables, losing stored data instead of failing to open.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "common_database")
            .fallbackToDestructiveMigration()
            .build()
}
