/*
 * The player's channel list, without category headers: all channels or only the favourites of
 * a profile, following the favourites display mode.
 */
package alnera.ru.domain.usecases

import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.Utils.Companion.mapToFlowable

class PlayerPlaylistUseCase(
    private val playlistRepository: PlaylistRepository,
) {
    fun getChannels(
        profileType: ProfileType,
        favouriteChannels: Boolean,
        displayFavoritesMode: Flow<DisplayFavouritesMode>? = null,
    ): Flowable<DataState<List<ChannelData>>> {
        return playlistRepository.getChannelListWithoutCategories(
            profileType,
            favouriteChannels,
            displayFavoritesMode?.mapToFlowable()
        )
    }
}
