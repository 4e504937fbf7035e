/*
 * Supplies FingerPrintService through the module's provideFingerService. get() resolves an
 * ApiClient and passes it to the static method, which rejects a null result through
 * Preconditions.checkNotNullFromProvides. The factory is built only through create.
 */
package alnera.ru.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.request.authorization.fingerprint.FingerPrintService;

public final class AuthorizeModule_ProvideFingerServiceFactory implements Factory<FingerPrintService> {
  private final AuthorizeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private AuthorizeModule_ProvideFingerServiceFactory(AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public FingerPrintService get() {
    // No caching here: each call resolves the provider and builds a new service.
    return provideFingerService(module, apiClientProvider.get());
  }

  public static AuthorizeModule_ProvideFingerServiceFactory create(AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    return new AuthorizeModule_ProvideFingerServiceFactory(module, apiClientProvider);
  }

  public static FingerPrintService provideFingerService(AuthorizeModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideFingerService(apiClient));
  }
}
