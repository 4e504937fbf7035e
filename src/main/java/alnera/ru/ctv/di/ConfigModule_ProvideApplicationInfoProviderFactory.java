package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;
import etrica.models.MetricaApplicationInfoData;

public final class ConfigModule_ProvideApplicationInfoProviderFactory implements Factory<tv.alnera.limemetrica.ownMMetricaApplicationInfoData> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvideApplicationInfoProviderFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public tv.alnera.limemetrica.ownMMetricaApplicationInfoData get() {
    return provideApplicationInfoProvider(module, contextProvider.get());
  }

  public static ConfigModule_ProvideApplicationInfoProviderFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvideApplicationInfoProviderFactory(module, contextProvider);
  }

  public static tv.alnera.limemetrica.ownMMetricaApplicationInfoData provideApplicationInfoProvider(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationInfoProvider(context));
  }
}
