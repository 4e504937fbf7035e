/*
 * Dagger factory for the ApiClientConfig: each get asks the context provider for a Context and
 * passes it to ApiModule.provideApiClientConfig through the static helper, which throws on a null
 * result. Nothing is cached here, so every get builds a new config with the agent header.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.common.data.api.ApiClientConfig;
import android.content.Context;

public final class ApiModule_ProvideApiClientConfigFactory implements Factory<ApiClientConfig> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private ApiModule_ProvideApiClientConfigFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClientConfig get() {
    return provideApiClientConfig(module, contextProvider.get());
  }

  public static ApiModule_ProvideApiClientConfigFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideApiClientConfigFactory(module, contextProvider);
  }

  public static ApiClientConfig provideApiClientConfig(ApiModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClientConfig(context));
  }
}
