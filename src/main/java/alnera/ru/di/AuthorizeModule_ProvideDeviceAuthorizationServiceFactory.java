/*
 * Supplies DeviceAuthorizationService. get() takes an ApiClient from its provider and passes it,
 * with the module, to the static provideDeviceAuthorizationService, which calls the module's
 * method and checks the result with Preconditions.checkNotNullFromProvides. The constructor is
 * private, so create is the only way to build the factory.
 */
package alnera.ru.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.request.authorization.device.DeviceAuthorizationService;

public final class AuthorizeModule_ProvideDeviceAuthorizationServiceFactory implements Factory<DeviceAuthorizationService> {
  private final AuthorizeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private AuthorizeModule_ProvideDeviceAuthorizationServiceFactory(AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DeviceAuthorizationService get() {
    // No instance is kept, so every get() resolves a fresh ApiClient and creates a new service
    // from it.
    return provideDeviceAuthorizationService(module, apiClientProvider.get());
  }

  public static AuthorizeModule_ProvideDeviceAuthorizationServiceFactory create(AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    return new AuthorizeModule_ProvideDeviceAuthorizationServiceFactory(module, apiClientProvider);
  }

  public static DeviceAuthorizationService provideDeviceAuthorizationService(AuthorizeModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceAuthorizationService(apiClient));
  }
}
