/*
 * Saves and removes favourite channels of the playlist.
 */
package alnera.ru.domain.playlist

import alnera.ru.domain.models.FavouriteData

/**
 * Each method hands its argument straight to playlistRepository with no checks or threading of its
 * own, so validation and scheduling belong to the repository.
 */
class PlaylistUseCase(
    private val playlistRepository: PlaylistRepository,
) {
    fun saveFavouriteChannel(channelId: Int) {
        playlistRepository.saveFavouriteChannel(channelId)
    }

    fun deleteFavouriteChannel(channelId: Int) {
        playlistRepository.deleteFavouriteChannel(channelId)
    }

    fun saveFavouriteChannelsList(channels: List<FavouriteData>) {
        playlistRepository.saveFavouriteChannels(channels)
    }
}
