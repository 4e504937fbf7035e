/*
 * Yields the alnera.ru.domain.config.ConfigRepository through DataModule.provideConfigRepository,
 * which asks ManualDI with the resolved Context. get() delegates to the static method, which
 * guards against null.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.config.ConfigRepository;
import android.content.Context;

public final class DataModule_ProvideConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConfigRepositoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigRepository get() {
    // Nothing is cached, so the @Singleton on the module method is what keeps one repository per
    // component.
    return provideConfigRepository(module, contextProvider.get());
  }

  public static DataModule_ProvideConfigRepositoryFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideConfigRepositoryFactory(module, contextProvider);
  }

  public static ConfigRepository provideConfigRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(context));
  }
}
