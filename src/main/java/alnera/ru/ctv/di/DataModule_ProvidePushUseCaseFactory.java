/*
 * Dagger factory for PushUseCase: get() reads one Context from contextProvider and passes it to
 * DataModule.providePushUseCase, returning the result after a null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.PushUseCase;
import android.content.Context;

public final class DataModule_ProvidePushUseCaseFactory implements Factory<PushUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePushUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushUseCase get() {
    return providePushUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePushUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePushUseCaseFactory(module, contextProvider);
  }

  /**
   * Static form of get() for a caller that already has the module and a Context; null from the
   * module becomes a NullPointerException.
   */
  public static PushUseCase providePushUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePushUseCase(context));
  }
}
