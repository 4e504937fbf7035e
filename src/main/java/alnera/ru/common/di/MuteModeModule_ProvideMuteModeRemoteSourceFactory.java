/*
 * Builds the mute mode remote source: get() fetches the service, the API client config and the
 * install time function from their providers and passes all three to the module method, which
 * constructs the source. This class holds no instance of its own, so each get() calls the module
 * again.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClientConfig;
import alnera.ru.common.data.api.request.mute.MuteModeService;
import alnera.ru.common.data.repositories.mute.MuteModeRemoteSource;
import kotlin.jvm.functions.Function0;

public final class MuteModeModule_ProvideMuteModeRemoteSourceFactory implements Factory<MuteModeRemoteSource> {
  private final MuteModeModule module;

  private final Provider<MuteModeService> muteModeServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<Function0<Long>> installTsProvider;

  private MuteModeModule_ProvideMuteModeRemoteSourceFactory(MuteModeModule module, Provider<MuteModeService> muteModeServiceProvider, Provider<ApiClientConfig> apiClientConfigProvider, Provider<Function0<Long>> installTsProvider) {
    this.module = module;
    this.muteModeServiceProvider = muteModeServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.installTsProvider = installTsProvider;
  }

  /**
   * Reads the three providers once each, in argument order, on every call.
   */
  @Override
  public MuteModeRemoteSource get() {
    return provideMuteModeRemoteSource(module, muteModeServiceProvider.get(), apiClientConfigProvider.get(), installTsProvider.get());
  }

  public static MuteModeModule_ProvideMuteModeRemoteSourceFactory create(MuteModeModule module, Provider<MuteModeService> muteModeServiceProvider, Provider<ApiClientConfig> apiClientConfigProvider, Provider<Function0<Long>> installTsProvider) {
    return new MuteModeModule_ProvideMuteModeRemoteSourceFactory(module, muteModeServiceProvider, apiClientConfigProvider, installTsProvider);
  }

  /**
   * Static form for callers that already hold the arguments; a null from the module makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static MuteModeRemoteSource provideMuteModeRemoteSource(MuteModeModule instance, MuteModeService muteModeService, ApiClientConfig apiClientConfig, Function0<Long> installTs) {
    return Preconditions.checkNotNullFromProvides(instance.provideMuteModeRemoteSource(muteModeService, apiClientConfig, installTs));
  }
}
