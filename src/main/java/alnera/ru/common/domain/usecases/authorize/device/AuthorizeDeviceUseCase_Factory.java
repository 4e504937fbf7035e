/*
 * Supplies AuthorizeDeviceUseCase objects to Dagger: create wraps a repository provider, and each
 * get call pulls a repository from it and hands it to newInstance.
 */
package alnera.ru.common.domain.usecases.authorize.device;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alnera.ru.common.domain.repositories.AuthorizeRepository;

public final class AuthorizeDeviceUseCase_Factory implements Factory<AuthorizeDeviceUseCase> {
  private final Provider<AuthorizeRepository> authorizeRepositoryProvider;

  private AuthorizeDeviceUseCase_Factory(
      Provider<AuthorizeRepository> authorizeRepositoryProvider) {
    this.authorizeRepositoryProvider = authorizeRepositoryProvider;
  }

  @Override
  public AuthorizeDeviceUseCase get() {
    // The repository is fetched on every call rather than kept here, so each call yields a
    // separate use case.
    return newInstance(authorizeRepositoryProvider.get());
  }

  public static AuthorizeDeviceUseCase_Factory create(
      Provider<AuthorizeRepository> authorizeRepositoryProvider) {
    return new AuthorizeDeviceUseCase_Factory(authorizeRepositoryProvider);
  }

  /**
   * Lets callers build the use case directly when they already hold a repository.
   */
  public static AuthorizeDeviceUseCase newInstance(AuthorizeRepository authorizeRepository) {
    return new AuthorizeDeviceUseCase(authorizeRepository);
  }
}
