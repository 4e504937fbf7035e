/*
 * Supplies PlaylistRepositoryImpl instances from a local source, a remote source and a String
 * taken from categoryAllNameProvider. create stores the providers. get resolves all three on every
 * call and forwards them through newInstance to the constructor.
 */
package alnera.ru.common.data.repositories.playlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alnera.ru.common.data.repositories.playlist.sources.local.PlaylistLocalSource;
import alnera.ru.common.data.repositories.playlist.sources.remote.PlaylistRemoteSource;

public final class PlaylistRepositoryImpl_Factory implements Factory<PlaylistRepositoryImpl> {
  private final Provider<PlaylistLocalSource> playlistLocalSourceProvider;

  private final Provider<PlaylistRemoteSource> playlistRemoteSourceProvider;

  /**
   * Which String this yields is set by whatever binding backs the provider, not by this class.
   */
  private final Provider<String> categoryAllNameProvider;

  private PlaylistRepositoryImpl_Factory(
      Provider<PlaylistLocalSource> playlistLocalSourceProvider,
      Provider<PlaylistRemoteSource> playlistRemoteSourceProvider,
      Provider<String> categoryAllNameProvider) {
    this.playlistLocalSourceProvider = playlistLocalSourceProvider;
    this.playlistRemoteSourceProvider = playlistRemoteSourceProvider;
    this.categoryAllNameProvider = categoryAllNameProvider;
  }

  @Override
  public PlaylistRepositoryImpl get() {
    // Local comes before remote here, the reverse of the favourites factory, to match the
    // PlaylistRepositoryImpl constructor order.
    return newInstance(playlistLocalSourceProvider.get(), playlistRemoteSourceProvider.get(), categoryAllNameProvider.get());
  }

  public static PlaylistRepositoryImpl_Factory create(
      Provider<PlaylistLocalSource> playlistLocalSourceProvider,
      Provider<PlaylistRemoteSource> playlistRemoteSourceProvider,
      Provider<String> categoryAllNameProvider) {
    return new PlaylistRepositoryImpl_Factory(playlistLocalSourceProvider, playlistRemoteSourceProvider, categoryAllNameProvider);
  }

  public static PlaylistRepositoryImpl newInstance(PlaylistLocalSource playlistLocalSource,
      PlaylistRemoteSource playlistRemoteSource, String categoryAllName) {
    // categoryAllName is not checked here, so an empty or null String is forwarded as it is.
    return new PlaylistRepositoryImpl(playlistLocalSource, playlistRemoteSource, categoryAllName);
  }
}
