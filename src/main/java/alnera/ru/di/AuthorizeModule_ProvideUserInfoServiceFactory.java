/*
 * Supplies UserInfoService through the module's provideUserInfoService. get() resolves an
 * ApiClient and passes it to the static method, which rejects a null result through
 * Preconditions.checkNotNullFromProvides. The factory is built only through create.
 */
package alnera.ru.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.request.authorization.userInfo.UserInfoService;

public final class AuthorizeModule_ProvideUserInfoServiceFactory implements Factory<UserInfoService> {
  private final AuthorizeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private AuthorizeModule_ProvideUserInfoServiceFactory(AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public UserInfoService get() {
    // No caching here: each call resolves the provider and builds a new service.
    return provideUserInfoService(module, apiClientProvider.get());
  }

  public static AuthorizeModule_ProvideUserInfoServiceFactory create(AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    return new AuthorizeModule_ProvideUserInfoServiceFactory(module, apiClientProvider);
  }

  public static UserInfoService provideUserInfoService(AuthorizeModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoService(apiClient));
  }
}
