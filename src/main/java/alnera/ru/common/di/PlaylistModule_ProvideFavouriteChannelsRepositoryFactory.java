/*
 * Supplies the FavouriteChannelsRepository interface by delegating to
 * PlaylistModule.provideFavouriteChannelsRepository instead of calling a constructor. The factory
 * holds the module instance plus providers for the remote and local sources. get resolves both and
 * passes them, with the module, to the static helper, which rejects a null result. Unlike
 * FavouriteChannelsRepositoryImpl_Factory, no FavouriteSourceStrategy is passed in, so what the
 * module builds receives only the two sources.
 */
package alnera.ru.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import alnera.ru.common.data.repositories.favourites.sources.local.FavouritesLocalSource;
import alnera.ru.common.data.repositories.favourites.sources.remote.FavouritesRemoteSource;
import alnera.ru.common.domain.repositories.FavouriteChannelsRepository;

public final class PlaylistModule_ProvideFavouriteChannelsRepositoryFactory implements Factory<FavouriteChannelsRepository> {
  /**
   * The module is held directly rather than through a provider, so every get calls into the same
   * module instance.
   */
  private final PlaylistModule module;

  private final Provider<FavouritesRemoteSource> favouritesRemoteSourceProvider;

  private final Provider<FavouritesLocalSource> favouritesLocalSourceProvider;

  private PlaylistModule_ProvideFavouriteChannelsRepositoryFactory(PlaylistModule module,
      Provider<FavouritesRemoteSource> favouritesRemoteSourceProvider,
      Provider<FavouritesLocalSource> favouritesLocalSourceProvider) {
    this.module = module;
    this.favouritesRemoteSourceProvider = favouritesRemoteSourceProvider;
    this.favouritesLocalSourceProvider = favouritesLocalSourceProvider;
  }

  @Override
  public FavouriteChannelsRepository get() {
    return provideFavouriteChannelsRepository(module, favouritesRemoteSourceProvider.get(), favouritesLocalSourceProvider.get());
  }

  public static PlaylistModule_ProvideFavouriteChannelsRepositoryFactory create(
      PlaylistModule module, Provider<FavouritesRemoteSource> favouritesRemoteSourceProvider,
      Provider<FavouritesLocalSource> favouritesLocalSourceProvider) {
    return new PlaylistModule_ProvideFavouriteChannelsRepositoryFactory(module, favouritesRemoteSourceProvider, favouritesLocalSourceProvider);
  }

  public static FavouriteChannelsRepository provideFavouriteChannelsRepository(
      PlaylistModule instance, FavouritesRemoteSource favouritesRemoteSource,
      FavouritesLocalSource favouritesLocalSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFavouriteChannelsRepository(favouritesRemoteSource, favouritesLocalSource));
  }
}
