/*
 * Supplies FavouriteChannelsRepositoryImpl instances built from a remote source, a local source
 * and a FavouriteSourceStrategy. create wraps the three providers in a factory. get resolves them
 * and passes the values to newInstance, which calls the constructor, so each get yields a fresh
 * repository.
 */
package alnera.ru.common.data.repositories.favourites;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alnera.ru.common.data.repositories.favourites.sources.local.FavouritesLocalSource;
import alnera.ru.common.data.repositories.favourites.sources.remote.FavouritesRemoteSource;
import alnera.ru.common.data.utils.playlist.FavouriteSourceStrategy;

public final class FavouriteChannelsRepositoryImpl_Factory implements Factory<FavouriteChannelsRepositoryImpl> {
  private final Provider<FavouritesRemoteSource> favouritesRemoteSourceProvider;

  private final Provider<FavouritesLocalSource> favouritesLocalSourceProvider;

  private final Provider<FavouriteSourceStrategy> favouriteSourceStrategyProvider;

  /**
   * Private, so factories come only from create, which stores the providers without resolving or
   * checking them.
   */
  private FavouriteChannelsRepositoryImpl_Factory(
      Provider<FavouritesRemoteSource> favouritesRemoteSourceProvider,
      Provider<FavouritesLocalSource> favouritesLocalSourceProvider,
      Provider<FavouriteSourceStrategy> favouriteSourceStrategyProvider) {
    this.favouritesRemoteSourceProvider = favouritesRemoteSourceProvider;
    this.favouritesLocalSourceProvider = favouritesLocalSourceProvider;
    this.favouriteSourceStrategyProvider = favouriteSourceStrategyProvider;
  }

  @Override
  public FavouriteChannelsRepositoryImpl get() {
    // Providers are asked in argument order: remote, then local, then strategy. This order must
    // match the constructor's parameters because the call is positional.
    return newInstance(favouritesRemoteSourceProvider.get(), favouritesLocalSourceProvider.get(), favouriteSourceStrategyProvider.get());
  }

  public static FavouriteChannelsRepositoryImpl_Factory create(
      Provider<FavouritesRemoteSource> favouritesRemoteSourceProvider,
      Provider<FavouritesLocalSource> favouritesLocalSourceProvider,
      Provider<FavouriteSourceStrategy> favouriteSourceStrategyProvider) {
    return new FavouriteChannelsRepositoryImpl_Factory(favouritesRemoteSourceProvider, favouritesLocalSourceProvider, favouriteSourceStrategyProvider);
  }

  /**
   * Usable without providers when the caller already holds the three dependencies, and it adds
   * nothing beyond the constructor call.
   */
  public static FavouriteChannelsRepositoryImpl newInstance(
      FavouritesRemoteSource favouritesRemoteSource,
      FavouritesLocalSource favouritesLocalSource,
      FavouriteSourceStrategy favouriteSourceStrategy) {
    return new FavouriteChannelsRepositoryImpl(favouritesRemoteSource, favouritesLocalSource, favouriteSourceStrategy);
  }
}
