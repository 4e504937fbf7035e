/*
 * Supplies the language use case: get() takes the repository from its provider and the module
 * wraps it in a new LanguageUseCase. Nothing is cached in this class, so each get() calls the
 * module and builds another use case around whatever repository the provider returns.
 */
package alnera.ru.common.di.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.domain.repositories.language.LanguageRepository;
import alnera.ru.common.domain.usecases.language.LanguageUseCase;

public final class LanguageModule_ProvideLanguageUseCaseFactory implements Factory<LanguageUseCase> {
  private final LanguageModule module;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private LanguageModule_ProvideLanguageUseCaseFactory(LanguageModule module, Provider<LanguageRepository> languageRepositoryProvider) {
    this.module = module;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public LanguageUseCase get() {
    return provideLanguageUseCase(module, languageRepositoryProvider.get());
  }

  public static LanguageModule_ProvideLanguageUseCaseFactory create(LanguageModule module, Provider<LanguageRepository> languageRepositoryProvider) {
    return new LanguageModule_ProvideLanguageUseCaseFactory(module, languageRepositoryProvider);
  }

  /**
   * Static form for callers holding a repository; checkNotNullFromProvides throws
   * NullPointerException on a null result.
   */
  public static LanguageUseCase provideLanguageUseCase(LanguageModule instance, LanguageRepository languageRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageUseCase(languageRepository));
  }
}
