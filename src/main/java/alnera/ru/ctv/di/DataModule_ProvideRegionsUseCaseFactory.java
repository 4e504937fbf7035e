/*
 * Creates RegionsUseCase instances for Dagger from the stored DataModule and a Context drawn from
 * contextProvider at each get(); nothing is cached in the factory.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.RegionsUseCase;
import android.content.Context;

public final class DataModule_ProvideRegionsUseCaseFactory implements Factory<RegionsUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private; build through create with the module and the Context provider.
   */
  private DataModule_ProvideRegionsUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegionsUseCase get() {
    return provideRegionsUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideRegionsUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideRegionsUseCaseFactory(module, contextProvider);
  }

  /**
   * Null from provideRegionsUseCase is turned into a NullPointerException.
   */
  public static RegionsUseCase provideRegionsUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegionsUseCase(context));
  }
}
