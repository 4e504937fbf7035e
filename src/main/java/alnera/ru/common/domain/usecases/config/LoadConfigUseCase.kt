/*
 * Loads the remote config and then force-refreshes the dependent data. The config repository is
 * given two suspending callbacks, one per outcome. Both reload the playlist using the value
 * loadConfig passes in, the current regionCode and fixed values 0 and true. Only the first
 * callback also force-reloads subscriptions.
 */
package alnera.ru.common.domain.usecases.config

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import alnera.ru.common.domain.models.playlist.RequestPlaylistData
import alnera.ru.common.domain.repositories.BillingRepository
import alnera.ru.common.domain.repositories.ConfigRepository
import alnera.ru.common.domain.repositories.PlaylistRepository

class LoadConfigUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
    val playlistRepository: PlaylistRepository,
    val billingRepository: BillingRepository,
) {

    /**
     * Although declared suspend, this only launches work in a fresh IO scope and returns at once.
     * The launched job is not tied to the caller's scope, so cancelling the caller does not cancel
     * the loads.
     */
    suspend operator fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            configRepository.loadConfig(
                {
                    playlistRepository.forcedLoadPlaylist(
                        RequestPlaylistData(
                            it,
                            0,
                            playlistRepository.regionCode,
                            true,
                        )
                    )
                    // Runs only after forcedLoadPlaylist has returned, because both calls suspend
                    // in sequence. Passing true overrides the false default.
                    billingRepository.forcedLoadSubs(true)
                },
                {
                    playlistRepository.forcedLoadPlaylist(
                        RequestPlaylistData(
                            it,
                            0,
                            playlistRepository.regionCode,
                            true,
                        )
                    )
                }
            )
        }
    }

}
