/*
 * Chooses the channel to open when leaving the kids profile, using the channel id saved before
 * entering it.
 */
package alnera.ru.domain.usecases

import io.reactivex.Single
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.playlist.PlaylistRepository

class ReturnFromKidsUseCase(
    private val openFirstChannelUseCase: OpenFirstChannelUseCase,
    private val presetsRepository: PresetsRepository,
    private val playlistRepository: PlaylistRepository
) {

    fun get(): Single<OpenData> {

        // With no saved id, "-1" is looked up in the DEFAULT profile; an empty result falls back
        // to the first emission of OpenFirstChannelUseCase, and firstOrError fails if that stream
        // completes empty.
        return playlistRepository.getChannel(
            channelId = presetsRepository.channelIdBeforeKids ?: "-1",
            profileType = ProfileType.DEFAULT
        ).flatMap {
            return@flatMap if (it.isNotEmpty()) {
                Single.just(OpenData.OpenFirstChannel((it.first())))
            } else {
                openFirstChannelUseCase.get().firstOrError()
            }
        }
    }

    fun setChannelIdBeforeKids(channelId: String) {
        presetsRepository.channelIdBeforeKids = channelId
    }
}
