/*
 * Supplies EpgService by passing the ApiClient from its provider to EpgModule.provideEpgService;
 * get builds one service per call.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.request.epg.EpgService;

public final class EpgModule_ProvideEpgServiceFactory implements Factory<EpgService> {
  private final EpgModule module;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * Stores the module and provider only; no service is built until get().
   */
  private EpgModule_ProvideEpgServiceFactory(EpgModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EpgService get() {
    // Nothing here keeps the service between calls; each get() asks the module again.
    return provideEpgService(module, apiClientProvider.get());
  }

  public static EpgModule_ProvideEpgServiceFactory create(EpgModule module, Provider<ApiClient> apiClientProvider) {
    return new EpgModule_ProvideEpgServiceFactory(module, apiClientProvider);
  }

  public static EpgService provideEpgService(EpgModule instance, ApiClient apiClient) {
    // A null service from the module fails at once with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideEpgService(apiClient));
  }
}
