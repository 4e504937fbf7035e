/*
 * App-wide values taken from ConfigurationApp: the favourites display mode (as the flow the presets
 * read), the languages the app offers and the ones it treats as similar, and the statistics reporter.
 */
package alnera.ru.ctv.di

import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.common.domain.statistic.Reporter
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.ui.analytics.ReporterImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    fun provideDisplayFavouritesMode(): Flow<DisplayFavouritesMode> = flowOf(ConfigurationApp.DISPLAY_FAVOURITES_MODE)

    @Provides
    @Named("languages")
    fun provideLanguages(): List<String> = ConfigurationApp.languages.map { it.isoName }

    /**
     * Each similar language maps to the first language the app offers.
     */
    @Provides
    @Named("similar_languages")
    fun provideSimilarLanguages(): Map<String, String> =
        ConfigurationApp.similarLanguages.associate { it.isoName to ConfigurationApp.languages.first().isoName }

    @Provides
    @Singleton
    fun provideReporter(): Reporter = ReporterImpl()
}
