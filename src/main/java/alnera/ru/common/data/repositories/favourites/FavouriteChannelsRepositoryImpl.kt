/*
 * Favourite channels, read from the source the strategy names.
 */
package alnera.ru.common.data.repositories.favourites

import javax.inject.Inject
import alnera.ru.common.data.repositories.favourites.sources.local.FavouritesLocalSource
import alnera.ru.common.data.repositories.favourites.sources.remote.FavouritesRemoteSource
import alnera.ru.common.data.utils.playlist.FavouriteSourceStrategy
import alnera.ru.common.domain.repositories.FavouriteChannelsRepository

/**
 * Holds both favourites sources and FavouriteSourceStrategy, whose two values, LOCAL and REMOTE,
 * choose between the store kept in AppDatabase on the device and the store kept with the account
 * through ApiClientConfig.
 */
class FavouriteChannelsRepositoryImpl @Inject constructor(
    private val favouritesRemoteSource: FavouritesRemoteSource,
    private val favouritesLocalSource: FavouritesLocalSource,
    private val favouriteSourceStrategy: FavouriteSourceStrategy,
) : FavouriteChannelsRepository
