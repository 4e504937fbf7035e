/*
 * Dagger factory for the PlayerErrorUseCase binding: create stores the DataModule and a Context
 * provider, and every get() pulls a Context and asks the module for a new use case, keeping no
 * instance itself.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.PlayerErrorUseCase;
import android.content.Context;

public final class DataModule_ProvidePlayerErrorUseCaseFactory implements Factory<PlayerErrorUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePlayerErrorUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerErrorUseCase get() {
    return providePlayerErrorUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePlayerErrorUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePlayerErrorUseCaseFactory(module, contextProvider);
  }

  /**
   * Static entry used when the Context is already at hand; a null from the module method ends in a
   * NullPointerException.
   */
  public static PlayerErrorUseCase providePlayerErrorUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerErrorUseCase(context));
  }
}
