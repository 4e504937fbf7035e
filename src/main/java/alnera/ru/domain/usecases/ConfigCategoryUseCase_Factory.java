/*
 * Builds ConfigCategoryUseCase objects for Dagger: create stores a provider of the category config
 * repository, and get resolves it and passes the result to newInstance.
 */
package alnera.ru.domain.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alnera.ru.domain.repositories.ConfigCategoryRepository;

public final class ConfigCategoryUseCase_Factory implements Factory<ConfigCategoryUseCase> {
  /**
   * Source of the repository, read afresh on each get call.
   */
  private final Provider<ConfigCategoryRepository> configCategoryRepositoryProvider;

  private ConfigCategoryUseCase_Factory(
      Provider<ConfigCategoryRepository> configCategoryRepositoryProvider) {
    this.configCategoryRepositoryProvider = configCategoryRepositoryProvider;
  }

  @Override
  public ConfigCategoryUseCase get() {
    // No caching occurs here, so every call returns a new use case.
    return newInstance(configCategoryRepositoryProvider.get());
  }

  public static ConfigCategoryUseCase_Factory create(
      Provider<ConfigCategoryRepository> configCategoryRepositoryProvider) {
    return new ConfigCategoryUseCase_Factory(configCategoryRepositoryProvider);
  }

  /**
   * Static helper for building the use case directly from an existing repository.
   */
  public static ConfigCategoryUseCase newInstance(
      ConfigCategoryRepository configCategoryRepository) {
    return new ConfigCategoryUseCase(configCategoryRepository);
  }
}
