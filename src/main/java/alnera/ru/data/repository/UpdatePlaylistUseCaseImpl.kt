/*
 * Reloads the playlist: for a newly chosen region (kept in the presets first), together with the
 * configuration, or on returning to the app through the playlist repository's own check.
 */
package alnera.ru.data.repository

import io.reactivex.Single
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.usecases.UpdatePlaylistResult
import alnera.ru.domain.usecases.UpdatePlaylistUseCase

class UpdatePlaylistUseCaseImpl(
    private val playlistRepository: PlaylistRepository,
    private val configRepository: ConfigRepository,
    private val presetsRepository: PresetsRepository,
) : UpdatePlaylistUseCase {

    /**
     * The result holds the first channel of the reloaded playlist; a new region asks the screen to
     * open it.
     */
    override fun update(region: Int?): Single<UpdatePlaylistResult> = Single.create { emitter ->
        if (region != null) presetsRepository.saveUserRegion(region)
        playlistRepository.forceUpdatePlaylist(object : RequestInterface<List<ChannelData>> {
            override fun onSuccess(result: List<ChannelData>) {
                emitter.onSuccess(UpdatePlaylistResult(result.firstOrNull(), region != null))
            }

            override fun onError(message: String) {
                emitter.tryOnError(IllegalStateException(message))
            }
        })
    }

    override fun forceUpdateConfigAndPlaylist() {
        configRepository.loadConfig().subscribe({ playlistRepository.forceUpdatePlaylist() }, {})
    }

    override fun onResumeValidate() {
        playlistRepository.onResumeValidate()
    }
}
