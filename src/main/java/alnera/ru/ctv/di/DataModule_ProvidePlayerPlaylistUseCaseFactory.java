/*
 * Builds PlayerPlaylistUseCase objects for Dagger by passing a Context from contextProvider to
 * DataModule.providePlayerPlaylistUseCase; the factory holds only its two constructor values, so
 * any single-instance scoping is left to the component that owns it.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.usecases.PlayerPlaylistUseCase;
import android.content.Context;

public final class DataModule_ProvidePlayerPlaylistUseCaseFactory implements Factory<PlayerPlaylistUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePlayerPlaylistUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerPlaylistUseCase get() {
    return providePlayerPlaylistUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePlayerPlaylistUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePlayerPlaylistUseCaseFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null result of the module method into a NullPointerException
   * instead of letting null reach an injection point.
   */
  public static PlayerPlaylistUseCase providePlayerPlaylistUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerPlaylistUseCase(context));
  }
}
