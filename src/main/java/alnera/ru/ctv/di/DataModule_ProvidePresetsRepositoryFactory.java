/*
 * Provides PresetsRepository through DataModule.providePresetsRepository, feeding it the Context
 * from contextProvider; the factory keeps just the module and that provider, so repeated get()
 * calls repeat the module call.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.PresetsRepository;
import android.content.Context;

public final class DataModule_ProvidePresetsRepositoryFactory implements Factory<PresetsRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePresetsRepositoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresetsRepository get() {
    return providePresetsRepository(module, contextProvider.get());
  }

  public static DataModule_ProvidePresetsRepositoryFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePresetsRepositoryFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so this binding never hands out
   * null.
   */
  public static PresetsRepository providePresetsRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePresetsRepository(context));
  }
}
