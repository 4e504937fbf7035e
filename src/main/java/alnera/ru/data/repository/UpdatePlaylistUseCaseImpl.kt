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

    /** The region the playlist was last asked for: the stored one until another is chosen. */
    private var playlistRegion = presetsRepository.getUserRegion()

    /**
     * The result holds the first channel of the reloaded playlist; a region other than the one the
     * playlist was loaded for asks the screen to open it.
     */
    override fun update(region: Int?): Single<UpdatePlaylistResult> = Single.create { emitter ->
        val isNewRegion = region != null && region != playlistRegion
        if (region != null) presetsRepository.saveUserRegion(region).also { playlistRegion = region }
        playlistRepository.forceUpdatePlaylist(object : RequestInterface<List<ChannelData>> {
            override fun onSuccess(result: List<ChannelData>) {
                emitter.onSuccess(UpdatePlaylistResult(result.firstOrNull(), isNewRegion))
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
