/*
 * Dagger factory for ReturnFromKidsUseCase: it keeps the DataModule and a Context provider, and on
 * each get() resolves the Context and delegates to DataModule.provideReturnFromKidsUseCase.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.ReturnFromKidsUseCase;
import android.content.Context;

public final class DataModule_ProvideReturnFromKidsUseCaseFactory implements Factory<ReturnFromKidsUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideReturnFromKidsUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReturnFromKidsUseCase get() {
    // The Context is fetched per call, so the provider's own scoping decides whether it is the
    // same object each time.
    return provideReturnFromKidsUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideReturnFromKidsUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideReturnFromKidsUseCaseFactory(module, contextProvider);
  }

  /**
   * A null module result fails with NullPointerException.
   */
  public static ReturnFromKidsUseCase provideReturnFromKidsUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideReturnFromKidsUseCase(context));
  }
}
