/*
 * Supplies GetProfileEmailUseCase objects to Dagger by pairing a stored repository provider with
 * the static constructor helper newInstance.
 */
package alnera.ru.common.domain.usecases.authorize.device;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alnera.ru.common.domain.repositories.AuthorizeRepository;

public final class GetProfileEmailUseCase_Factory implements Factory<GetProfileEmailUseCase> {
  private final Provider<AuthorizeRepository> authorizeRepositoryProvider;

  /**
   * Private, so the static create method is the only way to get a factory.
   */
  private GetProfileEmailUseCase_Factory(Provider<AuthorizeRepository> authorizeRepositoryProvider) {
    this.authorizeRepositoryProvider = authorizeRepositoryProvider;
  }

  @Override
  public GetProfileEmailUseCase get() {
    // Each call asks the provider again and constructs a fresh use case, so nothing is shared
    // between calls by this class.
    return newInstance(authorizeRepositoryProvider.get());
  }

  public static GetProfileEmailUseCase_Factory create(
      Provider<AuthorizeRepository> authorizeRepositoryProvider) {
    return new GetProfileEmailUseCase_Factory(authorizeRepositoryProvider);
  }

  public static GetProfileEmailUseCase newInstance(AuthorizeRepository authorizeRepository) {
    return new GetProfileEmailUseCase(authorizeRepository);
  }
}
