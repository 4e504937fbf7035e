/*
 * Provides NskUseCase by handing a resolved Context to DataModule.provideNskUseCase, which
 * forwards to ManualDI. get() calls the static method, which rejects a null result.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.nsk.NskUseCase;
import android.content.Context;

public final class DataModule_ProvideNskUseCaseFactory implements Factory<NskUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideNskUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NskUseCase get() {
    // The factory caches nothing, so one shared use case depends on the @Singleton on the module
    // method.
    return provideNskUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideNskUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideNskUseCaseFactory(module, contextProvider);
  }

  public static NskUseCase provideNskUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNskUseCase(context));
  }
}
