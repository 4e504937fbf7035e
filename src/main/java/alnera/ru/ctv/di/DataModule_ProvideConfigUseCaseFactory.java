/*
 * Provides ConfigUseCase by resolving a Context and calling DataModule.provideConfigUseCase, which
 * hands off to ManualDI. get() relies on the static method for the null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.config.ConfigUseCase;
import android.content.Context;

public final class DataModule_ProvideConfigUseCaseFactory implements Factory<ConfigUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConfigUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigUseCase get() {
    // The Context provider is read on every call, and this factory does not remember the use case.
    return provideConfigUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideConfigUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideConfigUseCaseFactory(module, contextProvider);
  }

  public static ConfigUseCase provideConfigUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigUseCase(context));
  }
}
