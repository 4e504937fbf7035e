/*
 * Forwards favourite changes to the favourites repository. It also records in the presets
 * repository whether the player was last opened from favourites or from all channels.
 */
package alnera.ru.domain.usecases

import javax.inject.Inject
import alnera.ru.domain.LastPlace
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.repositories.FavouritesRepository

class FavouriteUseCase @Inject constructor(
    private val favouritesRepository: FavouritesRepository,
    private val presetsRepository: PresetsRepository
) {
    /**
     * Chooses by the fav flag on the given object, not by a repository lookup, so the object must
     * reflect the current state.
     */
    fun reverse(channel: ChannelData) {
        if (channel.fav) remove(channel) else add(channel)
    }

    fun sort(fromChannel: ChannelData, toChannel: ChannelData) {
        favouritesRepository.sort(fromChannel, toChannel)
    }

    fun add(channel: ChannelData) {
        favouritesRepository.add(channel)
    }

    fun remove(channel: ChannelData) {
        favouritesRepository.remove(channel)
    }

    fun setLastPlace(favouriteChannels: Boolean) {
        val place = if (favouriteChannels) LastPlace.FAVOURITES else LastPlace.CHANNELS
        presetsRepository.setLastPlayerPlace(place)
    }
}
