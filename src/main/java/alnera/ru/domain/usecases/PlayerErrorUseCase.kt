/*
 * Reacts to a stream the player could not open: the playlist is loaded again, so the channels
 * get fresh stream addresses.
 */
package alnera.ru.domain.usecases

import alnera.ru.domain.playlist.PlaylistRepository

class PlayerErrorUseCase(
    private val playlistRepository: PlaylistRepository,
) {
    fun onSourceError() {
        playlistRepository.forceUpdatePlaylist()
    }
}
