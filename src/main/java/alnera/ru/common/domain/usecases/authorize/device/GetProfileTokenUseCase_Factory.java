/*
 * Produces GetProfileTokenUseCase objects for Dagger, reading a repository from the provider given
 * to create each time get runs.
 */
package alnera.ru.common.domain.usecases.authorize.device;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alnera.ru.common.domain.repositories.AuthorizeRepository;

public final class GetProfileTokenUseCase_Factory implements Factory<GetProfileTokenUseCase> {
  private final Provider<AuthorizeRepository> authorizeRepositoryProvider;

  /**
   * Private constructor; create is the entry point.
   */
  private GetProfileTokenUseCase_Factory(
      Provider<AuthorizeRepository> authorizeRepositoryProvider) {
    this.authorizeRepositoryProvider = authorizeRepositoryProvider;
  }

  @Override
  public GetProfileTokenUseCase get() {
    // The provider is queried on every call, so each result is a distinct use case.
    return newInstance(authorizeRepositoryProvider.get());
  }

  public static GetProfileTokenUseCase_Factory create(
      Provider<AuthorizeRepository> authorizeRepositoryProvider) {
    return new GetProfileTokenUseCase_Factory(authorizeRepositoryProvider);
  }

  public static GetProfileTokenUseCase newInstance(AuthorizeRepository authorizeRepository) {
    // Static path that skips the provider and needs only a ready repository.
    return new GetProfileTokenUseCase(authorizeRepository);
  }
}
