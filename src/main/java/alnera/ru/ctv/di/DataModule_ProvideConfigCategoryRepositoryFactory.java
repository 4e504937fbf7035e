/*
 * Supplies a ConfigCategoryRepository by handing DataModule a Context from the provider. The
 * module passes it on to ManualDI. get() uses the static method, which rejects a null repository.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.repositories.ConfigCategoryRepository;
import android.content.Context;

public final class DataModule_ProvideConfigCategoryRepositoryFactory implements Factory<ConfigCategoryRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConfigCategoryRepositoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigCategoryRepository get() {
    // The factory keeps no state beyond its two fields, so every get() re-resolves the Context and
    // re-invokes the module.
    return provideConfigCategoryRepository(module, contextProvider.get());
  }

  public static DataModule_ProvideConfigCategoryRepositoryFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideConfigCategoryRepositoryFactory(module, contextProvider);
  }

  public static ConfigCategoryRepository provideConfigCategoryRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigCategoryRepository(context));
  }
}
