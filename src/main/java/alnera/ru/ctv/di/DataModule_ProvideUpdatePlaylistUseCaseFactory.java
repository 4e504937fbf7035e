/*
 * Dagger factory for UpdatePlaylistUseCase: create fixes the DataModule and Context provider, and
 * get() pairs them, handing the resolved Context to DataModule.provideUpdatePlaylistUseCase.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;
import android.content.Context;

public final class DataModule_ProvideUpdatePlaylistUseCaseFactory implements Factory<UpdatePlaylistUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideUpdatePlaylistUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdatePlaylistUseCase get() {
    // Every call goes back to the module; this class holds no instance of the use case.
    return provideUpdatePlaylistUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideUpdatePlaylistUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideUpdatePlaylistUseCaseFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance; a null result raises NullPointerException.
   */
  public static UpdatePlaylistUseCase provideUpdatePlaylistUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdatePlaylistUseCase(context));
  }
}
