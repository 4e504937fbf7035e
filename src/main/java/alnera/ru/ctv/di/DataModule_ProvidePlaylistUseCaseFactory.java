/*
 * Supplies PlaylistUseCase to Dagger: the stored DataModule receives a Context taken from
 * contextProvider on each get(), and the module's result is returned after a non-null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.playlist.PlaylistUseCase;
import android.content.Context;

public final class DataModule_ProvidePlaylistUseCaseFactory implements Factory<PlaylistUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePlaylistUseCaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaylistUseCase get() {
    // No caching here: two get() calls ask the module twice.
    return providePlaylistUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePlaylistUseCaseFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePlaylistUseCaseFactory(module, contextProvider);
  }

  /**
   * A null from providePlaylistUseCase raises NullPointerException.
   */
  public static PlaylistUseCase providePlaylistUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistUseCase(context));
  }
}
