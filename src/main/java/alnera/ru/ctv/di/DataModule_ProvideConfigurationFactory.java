/*
 * Produces the Configuration model by passing a Context to DataModule.provideConfiguration, which
 * takes it from ManualDI. get() goes through the static method, so a null Configuration fails
 * immediately.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.utils.models.Configuration;
import android.content.Context;

public final class DataModule_ProvideConfigurationFactory implements Factory<Configuration> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConfigurationFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    // Each get() resolves the Context and calls the module again, because this class holds no
    // Configuration.
    return provideConfiguration(module, contextProvider.get());
  }

  public static DataModule_ProvideConfigurationFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideConfigurationFactory(module, contextProvider);
  }

  public static Configuration provideConfiguration(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(context));
  }
}
