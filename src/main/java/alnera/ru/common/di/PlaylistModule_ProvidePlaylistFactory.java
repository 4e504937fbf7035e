/*
 * Supplies the playlist service: get() takes the ApiClient from its provider and returns what the
 * module creates from it. The module method is unscoped and this class stores nothing, so each
 * get() calls create again.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.request.playlist.PlaylistService;

public final class PlaylistModule_ProvidePlaylistFactory implements Factory<PlaylistService> {
  private final PlaylistModule module;

  private final Provider<ApiClient> apiClientProvider;

  private PlaylistModule_ProvidePlaylistFactory(PlaylistModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PlaylistService get() {
    return providePlaylist(module, apiClientProvider.get());
  }

  public static PlaylistModule_ProvidePlaylistFactory create(PlaylistModule module, Provider<ApiClient> apiClientProvider) {
    return new PlaylistModule_ProvidePlaylistFactory(module, apiClientProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static PlaylistService providePlaylist(PlaylistModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaylist(apiClient));
  }
}
