/*
 * Wraps the service binding as a Dagger Factory: get() obtains the ApiClient from its provider and
 * returns the MuteModeService that the module creates from it with ApiClient.create. This class
 * keeps no instance, so each get() asks the module again.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.request.mute.MuteModeService;

public final class MuteModeModule_ProvideMuteModeServiceFactory implements Factory<MuteModeService> {
  private final MuteModeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private MuteModeModule_ProvideMuteModeServiceFactory(MuteModeModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public MuteModeService get() {
    return provideMuteModeService(module, apiClientProvider.get());
  }

  public static MuteModeModule_ProvideMuteModeServiceFactory create(MuteModeModule module, Provider<ApiClient> apiClientProvider) {
    return new MuteModeModule_ProvideMuteModeServiceFactory(module, apiClientProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if create yields null.
   */
  public static MuteModeService provideMuteModeService(MuteModeModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideMuteModeService(apiClient));
  }
}
