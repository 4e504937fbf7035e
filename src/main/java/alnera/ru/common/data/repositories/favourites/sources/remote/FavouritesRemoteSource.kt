/*
 * The favourite channels kept with the user's account on the backend.
 */
package alnera.ru.common.data.repositories.favourites.sources.remote

import javax.inject.Inject
import alnera.ru.common.data.api.ApiClientConfig

class FavouritesRemoteSource @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
)
