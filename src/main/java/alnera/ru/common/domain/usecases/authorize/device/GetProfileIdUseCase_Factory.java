/*
 * Builds GetProfileIdUseCase objects for Dagger: create captures the repository provider, and get
 * resolves it and delegates construction to newInstance.
 */
package alnera.ru.common.domain.usecases.authorize.device;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alnera.ru.common.domain.repositories.AuthorizeRepository;

public final class GetProfileIdUseCase_Factory implements Factory<GetProfileIdUseCase> {
  private final Provider<AuthorizeRepository> authorizeRepositoryProvider;

  /**
   * Kept private so every factory comes from create.
   */
  private GetProfileIdUseCase_Factory(Provider<AuthorizeRepository> authorizeRepositoryProvider) {
    this.authorizeRepositoryProvider = authorizeRepositoryProvider;
  }

  @Override
  public GetProfileIdUseCase get() {
    // No instance is cached here: every get call produces a new use case from whatever repository
    // the provider returns.
    return newInstance(authorizeRepositoryProvider.get());
  }

  public static GetProfileIdUseCase_Factory create(
      Provider<AuthorizeRepository> authorizeRepositoryProvider) {
    return new GetProfileIdUseCase_Factory(authorizeRepositoryProvider);
  }

  public static GetProfileIdUseCase newInstance(AuthorizeRepository authorizeRepository) {
    return new GetProfileIdUseCase(authorizeRepository);
  }
}
