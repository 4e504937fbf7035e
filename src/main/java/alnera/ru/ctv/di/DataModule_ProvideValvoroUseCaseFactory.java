/*
 * Provides ValvoroUseCase for Dagger: each get() takes a Context from contextProvider and passes
 * it to DataModule.provideValvoroUseCase, returning whatever the module builds after a null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.valvoro.ValvoroUseCase;
import android.content.Context;

public final class DataModule_ProvideValvoroUseCaseFactory implements Factory<ValvoroUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideValvoroUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ValvoroUseCase get() {
    return provideValvoroUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideValvoroUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideValvoroUseCaseFactory(module, contextProvider);
  }

  /**
   * The static form lets callers with a Context skip the factory; null from the module becomes a
   * NullPointerException.
   */
  public static ValvoroUseCase provideValvoroUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideValvoroUseCase(context));
  }
}
