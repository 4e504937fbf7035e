/*
 * Supplies AuthorizeRepository by passing the module and one instance from each source provider to
 * the static provideAuthorizeRepository. That method calls
 * AuthorizeModule.provideAuthorizeRepository and rejects a null result through
 * Preconditions.checkNotNullFromProvides. The factory is built only through create.
 */
package alnera.ru.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.AuthorizeLocalSource;
import alnera.ru.AuthorizeRemoteSource;
import alnera.ru.common.domain.repositories.AuthorizeRepository;

public final class AuthorizeModule_ProvideAuthorizeRepositoryFactory implements Factory<AuthorizeRepository> {
  private final AuthorizeModule module;

  private final Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider;

  private final Provider<AuthorizeLocalSource> authorizeLocalSourceProvider;

  private AuthorizeModule_ProvideAuthorizeRepositoryFactory(AuthorizeModule module, Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider, Provider<AuthorizeLocalSource> authorizeLocalSourceProvider) {
    this.module = module;
    this.authorizeRemoteSourceProvider = authorizeRemoteSourceProvider;
    this.authorizeLocalSourceProvider = authorizeLocalSourceProvider;
  }

  @Override
  public AuthorizeRepository get() {
    // The factory keeps no instance, so each get() resolves both providers, remote first and then
    // local, and calls the module method again.
    return provideAuthorizeRepository(module, authorizeRemoteSourceProvider.get(), authorizeLocalSourceProvider.get());
  }

  public static AuthorizeModule_ProvideAuthorizeRepositoryFactory create(AuthorizeModule module, Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider, Provider<AuthorizeLocalSource> authorizeLocalSourceProvider) {
    return new AuthorizeModule_ProvideAuthorizeRepositoryFactory(module, authorizeRemoteSourceProvider, authorizeLocalSourceProvider);
  }

  /**
   * Static, so it can call the module method without a factory instance; a null from the module
   * ends in an exception rather than a null binding.
   */
  public static AuthorizeRepository provideAuthorizeRepository(AuthorizeModule instance, AuthorizeRemoteSource authorizeRemoteSource, AuthorizeLocalSource authorizeLocalSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizeRepository(authorizeRemoteSource, authorizeLocalSource));
  }
}
