/*
 * Dagger factory for ApiClient: each get pulls a config and an api domain from their providers and
 * hands both to ApiModule.provideApiClient through the static helper, which throws if the module
 * returns null. This factory keeps no client, so each get creates a new one, resolving a fresh
 * config and domain from those providers. The static helper lets callers that already hold the
 * arguments skip the providers.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.ApiClientConfig;

public final class ApiModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final ApiModule module;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<String> apiDomainProvider;

  private ApiModule_ProvideApiClientFactory(ApiModule module, Provider<ApiClientConfig> apiClientConfigProvider, Provider<String> apiDomainProvider) {
    this.module = module;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.apiDomainProvider = apiDomainProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient(module, apiClientConfigProvider.get(), apiDomainProvider.get());
  }

  public static ApiModule_ProvideApiClientFactory create(ApiModule module, Provider<ApiClientConfig> apiClientConfigProvider, Provider<String> apiDomainProvider) {
    return new ApiModule_ProvideApiClientFactory(module, apiClientConfigProvider, apiDomainProvider);
  }

  public static ApiClient provideApiClient(ApiModule instance, ApiClientConfig apiClientConfig, String apiDomain) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(apiClientConfig, apiDomain));
  }
}
