/*
 * Produces OnCreateUseCase by resolving a Context and calling DataModule.provideOnCreateUseCase,
 * which delegates to ManualDI. get() routes through the static method so that null never reaches a
 * consumer.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.OnCreateUseCase;
import android.content.Context;

public final class DataModule_ProvideOnCreateUseCaseFactory implements Factory<OnCreateUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideOnCreateUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnCreateUseCase get() {
    // Each call re-reads the Context provider and re-invokes the module, because no use case is
    // stored here.
    return provideOnCreateUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideOnCreateUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideOnCreateUseCaseFactory(module, contextProvider);
  }

  public static OnCreateUseCase provideOnCreateUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnCreateUseCase(context));
  }
}
