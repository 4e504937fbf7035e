/*
 * Provides the common PresetsRepository over its own SharedPreferences.
 */
package alnera.ru.presets

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.common.domain.repositories.presets.PresetsRepository

/**
 * Hilt module installed in the singleton component: the whole app gets one SharedPreferences and
 * one PresetsRepository from it.
 */
@Module
@InstallIn(SingletonComponent::class)
class PresetsModule {

    /**
     * The file name differs from the "presets" file of AppPresetsRepository, so the two
     * repositories never share keys.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("presets_shared_preferences", Context.MODE_PRIVATE)

    /**
     * The favourites mode flow is not built here; the graph must bind Flow<DisplayFavouritesMode>,
     * or Dagger fails at compile time.
     */
    @Provides
    @Singleton
    fun providePresetsRepository(
        sharedPreferences: SharedPreferences,
        displayFavouritesMode: Flow<DisplayFavouritesMode>,
    ): PresetsRepository = PresetsRepositoryImpl(sharedPreferences, displayFavouritesMode)
}
