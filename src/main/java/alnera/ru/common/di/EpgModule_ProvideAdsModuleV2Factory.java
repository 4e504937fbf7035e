/*
 * Supplies AdsModule instances by reading the config and domain providers and calling
 * EpgModule.provideAdsModuleV2. create builds the factory, get builds one module per call, and the
 * static method adds a null check on the result.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClientConfig;
import tv.alnera.adsmodule.AdsModule;

public final class EpgModule_ProvideAdsModuleV2Factory implements Factory<AdsModule> {
  private final EpgModule module;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<String> apiDomainProvider;

  private EpgModule_ProvideAdsModuleV2Factory(EpgModule module, Provider<ApiClientConfig> apiClientConfigProvider, Provider<String> apiDomainProvider) {
    this.module = module;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.apiDomainProvider = apiDomainProvider;
  }

  @Override
  public AdsModule get() {
    // Both providers are read on every call, so each get() yields a new AdsModule built from their
    // current values.
    return provideAdsModuleV2(module, apiClientConfigProvider.get(), apiDomainProvider.get());
  }

  public static EpgModule_ProvideAdsModuleV2Factory create(EpgModule module, Provider<ApiClientConfig> apiClientConfigProvider, Provider<String> apiDomainProvider) {
    return new EpgModule_ProvideAdsModuleV2Factory(module, apiClientConfigProvider, apiDomainProvider);
  }

  public static AdsModule provideAdsModuleV2(EpgModule instance, ApiClientConfig apiClientConfig, String apiDomain) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsModuleV2(apiClientConfig, apiDomain));
  }
}
