/*
 * Yields LastViewedChannelUseCase through DataModule.provideLastViewedChannelUseCase, given a
 * Context fetched at call time. The module method obtains it from ManualDI. get() uses the static
 * method and its null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.LastViewedChannelUseCase;
import android.content.Context;

public final class DataModule_ProvideLastViewedChannelUseCaseFactory implements Factory<LastViewedChannelUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideLastViewedChannelUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LastViewedChannelUseCase get() {
    // The Context is resolved on every call, and each get() reaches the module again because the
    // factory keeps nothing.
    return provideLastViewedChannelUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideLastViewedChannelUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideLastViewedChannelUseCaseFactory(module, contextProvider);
  }

  public static LastViewedChannelUseCase provideLastViewedChannelUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLastViewedChannelUseCase(context));
  }
}
