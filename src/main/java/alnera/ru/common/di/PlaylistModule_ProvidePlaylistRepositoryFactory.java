/*
 * Supplies PlaylistRepository by calling PlaylistModule.providePlaylistRepository with a local
 * source, a remote source and a String from categoryAllNameProvider. create stores the module and
 * the three providers. Each get resolves the providers in that order and passes the values, along
 * with the module, to the static helper. The helper returns the module's result after a null
 * check, so the concrete type returned is whatever the module chooses.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.repositories.playlist.sources.local.PlaylistLocalSource;
import alnera.ru.common.data.repositories.playlist.sources.remote.PlaylistRemoteSource;
import alnera.ru.common.domain.repositories.PlaylistRepository;

public final class PlaylistModule_ProvidePlaylistRepositoryFactory implements Factory<PlaylistRepository> {
  /**
   * The same module instance is used for every get call, so any state it keeps is shared by every
   * repository built here.
   */
  private final PlaylistModule module;

  private final Provider<PlaylistLocalSource> playlistLocalSourceProvider;

  private final Provider<PlaylistRemoteSource> playlistRemoteSourceProvider;

  private final Provider<String> categoryAllNameProvider;

  private PlaylistModule_ProvidePlaylistRepositoryFactory(PlaylistModule module,
      Provider<PlaylistLocalSource> playlistLocalSourceProvider,
      Provider<PlaylistRemoteSource> playlistRemoteSourceProvider,
      Provider<String> categoryAllNameProvider) {
    this.module = module;
    this.playlistLocalSourceProvider = playlistLocalSourceProvider;
    this.playlistRemoteSourceProvider = playlistRemoteSourceProvider;
    this.categoryAllNameProvider = categoryAllNameProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Arguments are resolved left to right. If any provider throws, the module method is never
    // reached.
    return providePlaylistRepository(module, playlistLocalSourceProvider.get(), playlistRemoteSourceProvider.get(), categoryAllNameProvider.get());
  }

  public static PlaylistModule_ProvidePlaylistRepositoryFactory create(
      PlaylistModule module, Provider<PlaylistLocalSource> playlistLocalSourceProvider,
      Provider<PlaylistRemoteSource> playlistRemoteSourceProvider,
      Provider<String> categoryAllNameProvider) {
    return new PlaylistModule_ProvidePlaylistRepositoryFactory(module, playlistLocalSourceProvider, playlistRemoteSourceProvider, categoryAllNameProvider);
  }

  public static PlaylistRepository providePlaylistRepository(PlaylistModule instance,
      PlaylistLocalSource playlistLocalSource, PlaylistRemoteSource playlistRemoteSource,
      String categoryAllName) {
    // A null from the module method ends in a NullPointerException here, rather than a null
    // repository reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistRepository(playlistLocalSource, playlistRemoteSource, categoryAllName));
  }
}
