/*
 * Provides the playlist service and the playlist repository built on the local and remote
 * sources.
 */
package alnera.ru.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.request.playlist.PlaylistService
import alnera.ru.common.data.repositories.favourites.FavouriteChannelsRepositoryImpl
import alnera.ru.common.data.repositories.favourites.sources.local.FavouritesLocalSource
import alnera.ru.common.data.repositories.favourites.sources.remote.FavouritesRemoteSource
import alnera.ru.common.data.repositories.playlist.PlaylistRepositoryImpl
import alnera.ru.common.data.repositories.playlist.sources.local.PlaylistLocalSource
import alnera.ru.common.data.repositories.playlist.sources.remote.PlaylistRemoteSource
import alnera.ru.common.data.utils.playlist.FavouriteSourceStrategy
import alnera.ru.common.domain.repositories.FavouriteChannelsRepository
import alnera.ru.common.domain.repositories.PlaylistRepository

/**
 * Only the two repositories here are singletons; the playlist service is unscoped.
 */
@Module
@InstallIn(SingletonComponent::class)
class PlaylistModule {

    /**
     * Unscoped, so every injection calls apiClient.create again and may receive a separate service
     * instance.
     */
    @Provides
    fun providePlaylist(apiClient: ApiClient): PlaylistService =
        apiClient.create(PlaylistService::class.java)

    /**
     * The category name must be bound under category_all_name in the same component; the
     * repository receives it together with the local and remote sources.
     */
    @Provides
    @Singleton
    fun providePlaylistRepository(
        playlistLocalSource: PlaylistLocalSource,
        playlistRemoteSource: PlaylistRemoteSource,
        @Named("category_all_name") categoryAllName: String,
    ): PlaylistRepository = PlaylistRepositoryImpl(playlistLocalSource, playlistRemoteSource, categoryAllName)

    /**
     * The favourites strategy is fixed at LOCAL here rather than injected, so changing it means
     * editing this line; both the remote and local sources are still handed to the repository,
     * remote first.
     */
    @Provides
    @Singleton
    fun provideFavouriteChannelsRepository(
        favouritesRemoteSource: FavouritesRemoteSource,
        favouritesLocalSource: FavouritesLocalSource,
    ): FavouriteChannelsRepository =
        FavouriteChannelsRepositoryImpl(favouritesRemoteSource, favouritesLocalSource, FavouriteSourceStrategy.LOCAL)
}
