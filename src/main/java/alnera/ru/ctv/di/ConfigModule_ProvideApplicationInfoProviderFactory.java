/*
 * Supplies a MetricaApplicationInfoData by passing a Context from the injected provider to
 * ConfigModule.provideApplicationInfoProvider. get() fetches the Context on each call and
 * delegates to the static method, which is the only place the module is called.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;
import tv.alnera.limemetrica.ownMetrica.models.MetricaApplicationInfoData;

public final class ConfigModule_ProvideApplicationInfoProviderFactory implements Factory<MetricaApplicationInfoData> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvideApplicationInfoProviderFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MetricaApplicationInfoData get() {
    // Nothing is cached here, so every get() resolves the Context again and calls the module
    // again; any single-instance behaviour has to come from whatever wraps this factory.
    return provideApplicationInfoProvider(module, contextProvider.get());
  }

  public static ConfigModule_ProvideApplicationInfoProviderFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvideApplicationInfoProviderFactory(module, contextProvider);
  }

  public static MetricaApplicationInfoData provideApplicationInfoProvider(ConfigModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // consumer never receives a null MetricaApplicationInfoData.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationInfoProvider(context));
  }
}
