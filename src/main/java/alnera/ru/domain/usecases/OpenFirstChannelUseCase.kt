/*
 * Opens the first channel of the ordinary profile's playlist; an empty playlist gives
 * OpenData.DoNothing.
 */
package alnera.ru.domain.usecases

import io.reactivex.Flowable
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.playlist.PlaylistRepository

class OpenFirstChannelUseCase(
    private val playlistRepository: PlaylistRepository,
) {

    fun get(): Flowable<OpenData> {
        return playlistRepository.getFirstChannelFromPlaylist(ProfileType.DEFAULT)
            .toFlowable()
            .map { channels ->
                channels.firstOrNull()?.let { OpenData.OpenFirstChannel(it) } ?: OpenData.DoNothing
            }
    }
}
