/*
 * Provides the app language: its SharedPreferences, repository and use case.
 */
package alnera.ru.common.di.language

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import alnera.ru.common.data.repositories.language.LanguageRepositoryImpl
import alnera.ru.common.domain.repositories.language.LanguageRepository
import alnera.ru.common.domain.usecases.language.LanguageUseCase

/**
 * All three bindings are singletons, so the preferences, repository and use case exist once per
 * component and the use case wraps the same repository every other consumer receives.
 */
@Module
@InstallIn(SingletonComponent::class)
class LanguageModule {

    @Provides
    @Singleton
    @Named("language_shared_preferences")
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("language_shared_preferences", Context.MODE_PRIVATE)

    /**
     * The list and map come from bindings named languages and similar_languages that must exist in
     * the same component; the repository receives them together with the preferences file opened
     * above.
     */
    @Provides
    @Singleton
    fun provideLanguageRepository(
        @Named("language_shared_preferences") sharedPreferences: SharedPreferences,
        @Named("languages") languages: List<String>,
        @Named("similar_languages") similarLanguages: Map<String, String>,
    ): LanguageRepository = LanguageRepositoryImpl(sharedPreferences, languages, similarLanguages)

    @Provides
    @Singleton
    fun provideLanguageUseCase(languageRepository: LanguageRepository): LanguageUseCase =
        LanguageUseCase(languageRepository)
}
