/*
 * The ad activation dates of the loaded playlist: for video streams (V) and for m3u streams in
 * the player (M).
 */
package alnera.ru.domain.valvoro

import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.playlist.PlaylistRepository

class ValvoroUseCase(
    private val playlistRepository: PlaylistRepository,
) {
    fun getDateActivateV(): Flow<Long?> = playlistRepository.getDateActivateV()

    fun getDateActivateM(): Flow<Long?> = playlistRepository.getDateActivateM()
}
