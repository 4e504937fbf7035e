/*
 * Opens the kids profile on its first channel when kids mode is on and the playlist has kids
 * channels; otherwise it answers OpenData.DoNothing.
 */
package alnera.ru.domain.usecases

import io.reactivex.Single
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.utils.models.Configuration

class KidsModeUseCase(
    private val playlistRepository: PlaylistRepository,
    private val configuration: Configuration,
    private val conditionsData: ConditionsData,
) {
    fun openKidsPlayer(): Single<OpenData> {
        if (!configuration.isKidsModeEnabled) {
            return Single.just(OpenData.DoNothing)
        }
        return playlistRepository.getFirstChannelFromPlaylist(ProfileType.KIDS)
            .map { channels ->
                channels.firstOrNull()?.let { OpenData.OpenFirstKidsChannel(it) } ?: OpenData.DoNothing
            }
    }
}
