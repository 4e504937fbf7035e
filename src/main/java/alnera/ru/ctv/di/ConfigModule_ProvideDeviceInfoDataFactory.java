/*
 * Builds a MetricaDeviceInfoData by giving ConfigModule a Context from the provider. get()
 * resolves that Context and delegates to the static method, which wraps the module call in a null
 * check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;
import tv.alnera.limemetrica.ownMetrica.models.MetricaDeviceInfoData;

public final class ConfigModule_ProvideDeviceInfoDataFactory implements Factory<MetricaDeviceInfoData> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvideDeviceInfoDataFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MetricaDeviceInfoData get() {
    // The provider is consulted on every call, and this class keeps no instance between calls.
    // Repeated get() calls therefore reach the module again unless the caller caches the result.
    return provideDeviceInfoData(module, contextProvider.get());
  }

  public static ConfigModule_ProvideDeviceInfoDataFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvideDeviceInfoDataFactory(module, contextProvider);
  }

  public static MetricaDeviceInfoData provideDeviceInfoData(ConfigModule instance, Context context) {
    // A null from the module surfaces here as a NullPointerException rather than reaching a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoData(context));
  }
}
