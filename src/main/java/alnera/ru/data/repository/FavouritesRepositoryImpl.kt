/*
 * Favourite channels of the TV app, kept in the favourites table; fav_sort is a channel's place in
 * the list, counted from 0 without gaps. Writes run on the IO scheduler.
 */
package alnera.ru.data.repository

import io.reactivex.schedulers.Schedulers
import alnera.ru.data.local.FavouritesDao
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.repositories.FavouritesRepository

class FavouritesRepositoryImpl(
    private val favouritesDao: FavouritesDao,
) : FavouritesRepository {

    /** Puts the channel after the last favourite. */
    override fun add(channel: ChannelData) {
        favouritesDao.favouriteChannels
            .subscribeOn(Schedulers.io())
            .subscribe({ favourites ->
                val sort = (favourites.maxOfOrNull { it.favSort } ?: -1) + 1
                favouritesDao.saveFavouriteChannel(FavouriteData(channel.id.toInt(), true, sort)).subscribe()
            }, { it.printStackTrace() })
    }

    /** Removes the channel and closes the gap it leaves. */
    override fun remove(channel: ChannelData) {
        favouritesDao.deleteFavouriteChannel(channel.id.toInt())
            .andThen(favouritesDao.favouriteChannels)
            .subscribeOn(Schedulers.io())
            .subscribe({ favourites ->
                favourites.forEachIndexed { index, favourite -> favourite.favSort = index }
                favouritesDao.updateFavourites(favourites).subscribe()
            }, { it.printStackTrace() })
    }

    /** Moves fromChannel to the place of toChannel; the ones between shift by one. */
    override fun sort(fromChannel: ChannelData, toChannel: ChannelData) {
        favouritesDao.favouriteChannels
            .subscribeOn(Schedulers.io())
            .subscribe({ favourites ->
                val list = favourites.toMutableList()
                val from = list.indexOfFirst { it.channelId.toString() == fromChannel.id }
                val to = list.indexOfFirst { it.channelId.toString() == toChannel.id }
                if (from >= 0 && to >= 0) {
                    list.add(to, list.removeAt(from))
                    list.forEachIndexed { index, favourite -> favourite.favSort = index }
                    favouritesDao.updateFavourites(list).subscribe()
                }
            }, { it.printStackTrace() })
    }
}
