/*
 * Dagger factory for PoliciesUseCase that forwards a freshly resolved Context to
 * DataModule.providePoliciesUseCase on each get(); create is the only way to build it, since the
 * constructor is private.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.PoliciesUseCase;
import android.content.Context;

public final class DataModule_ProvidePoliciesUseCaseFactory implements Factory<PoliciesUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePoliciesUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PoliciesUseCase get() {
    return providePoliciesUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePoliciesUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePoliciesUseCaseFactory(module, contextProvider);
  }

  /**
   * Shared by get() and direct callers; the Preconditions check makes a null module result fail at
   * once with NullPointerException.
   */
  public static PoliciesUseCase providePoliciesUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePoliciesUseCase(context));
  }
}
