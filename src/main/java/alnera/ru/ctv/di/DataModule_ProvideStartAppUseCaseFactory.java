/*
 * Supplies StartAppUseCase by calling DataModule.provideStartAppUseCase with a Context taken from
 * contextProvider; each get() repeats both steps and the result passes through a non-null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.StartAppUseCase;
import android.content.Context;

public final class DataModule_ProvideStartAppUseCaseFactory implements Factory<StartAppUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideStartAppUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StartAppUseCase get() {
    return provideStartAppUseCase(module, contextProvider.get());
  }

  /**
   * The only way to build this factory, as its constructor is private.
   */
  public static DataModule_ProvideStartAppUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideStartAppUseCaseFactory(module, contextProvider);
  }

  /**
   * NullPointerException if the module method returns null.
   */
  public static StartAppUseCase provideStartAppUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartAppUseCase(context));
  }
}
