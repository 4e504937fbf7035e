/*
 * Supplies AuthorizationTVService to the injector. get() takes an ApiClient from its provider and
 * hands it, with the module, to the static provideAuthorizationTVService, which calls the module's
 * method and rejects a null result through Preconditions.checkNotNullFromProvides. The constructor
 * is private, so the static create is the only way to build the factory.
 */
package alnera.ru.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.request.authorization.tv.AuthorizationTVService;

public final class AuthorizeModule_ProvideAuthorizationTVServiceFactory implements Factory<AuthorizationTVService> {
  private final AuthorizeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private AuthorizeModule_ProvideAuthorizationTVServiceFactory(AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AuthorizationTVService get() {
    // Nothing is cached here, so each get() asks the provider again and builds a new service.
    return provideAuthorizationTVService(module, apiClientProvider.get());
  }

  public static AuthorizeModule_ProvideAuthorizationTVServiceFactory create(AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    return new AuthorizeModule_ProvideAuthorizationTVServiceFactory(module, apiClientProvider);
  }

  public static AuthorizationTVService provideAuthorizationTVService(AuthorizeModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationTVService(apiClient));
  }
}
