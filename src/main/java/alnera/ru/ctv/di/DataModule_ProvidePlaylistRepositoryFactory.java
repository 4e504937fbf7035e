/*
 * Dagger factory for PlaylistRepository: get() resolves the Context first, then calls
 * DataModule.providePlaylistRepository with it, so each call yields whatever the module returns
 * for that call.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.playlist.PlaylistRepository;
import android.content.Context;

public final class DataModule_ProvidePlaylistRepositoryFactory implements Factory<PlaylistRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create.
   */
  private DataModule_ProvidePlaylistRepositoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaylistRepository get() {
    return providePlaylistRepository(module, contextProvider.get());
  }

  public static DataModule_ProvidePlaylistRepositoryFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePlaylistRepositoryFactory(module, contextProvider);
  }

  /**
   * Also callable directly with a ready Context; a null repository from the module is rejected
   * with a NullPointerException.
   */
  public static PlaylistRepository providePlaylistRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistRepository(context));
  }
}
