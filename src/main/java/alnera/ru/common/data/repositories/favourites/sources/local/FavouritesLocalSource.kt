/*
 * The favourite channels stored on the device.
 */
package alnera.ru.common.data.repositories.favourites.sources.local

import javax.inject.Inject
import alnera.ru.common.data.database.AppDatabase

class FavouritesLocalSource @Inject constructor(
    private val dataBase: AppDatabase,
)
