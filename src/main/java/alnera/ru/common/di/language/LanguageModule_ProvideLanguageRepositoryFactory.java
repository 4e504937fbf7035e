/*
 * Builds the language repository: get() resolves the language preferences, the list of languages
 * and the map of similar languages from their providers, in that order, and passes them to the
 * module method. This class keeps no instance, so each get() calls the module again.
 */
package alnera.ru.common.di.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.domain.repositories.language.LanguageRepository;
import android.content.SharedPreferences;
import java.util.List;
import java.util.Map;

public final class LanguageModule_ProvideLanguageRepositoryFactory implements Factory<LanguageRepository> {
  private final LanguageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The provider types carry no qualifier; which List<String> and Map<String, String> bindings
   * arrive here is decided by the languages and similar_languages names on the module method.
   */
  private final Provider<List<String>> languagesProvider;

  private final Provider<Map<String, String>> similarLanguagesProvider;

  private LanguageModule_ProvideLanguageRepositoryFactory(LanguageModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<List<String>> languagesProvider, Provider<Map<String, String>> similarLanguagesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.languagesProvider = languagesProvider;
    this.similarLanguagesProvider = similarLanguagesProvider;
  }

  @Override
  public LanguageRepository get() {
    return provideLanguageRepository(module, sharedPreferencesProvider.get(), languagesProvider.get(), similarLanguagesProvider.get());
  }

  public static LanguageModule_ProvideLanguageRepositoryFactory create(LanguageModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<List<String>> languagesProvider, Provider<Map<String, String>> similarLanguagesProvider) {
    return new LanguageModule_ProvideLanguageRepositoryFactory(module, sharedPreferencesProvider, languagesProvider, similarLanguagesProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static LanguageRepository provideLanguageRepository(LanguageModule instance, SharedPreferences sharedPreferences, List<String> languages, Map<String, String> similarLanguages) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageRepository(sharedPreferences, languages, similarLanguages));
  }
}
