/*
 * Reloads the playlist: for a newly chosen region, together with the configuration, or on
 * returning to the app when the stored one may be stale.
 */
package alnera.ru.domain.usecases

import io.reactivex.Single

interface UpdatePlaylistUseCase {

    /**
     * Reloads the playlist for region, or for the stored region when it is null.
     */
    fun update(region: Int? = null): Single<UpdatePlaylistResult>

    fun forceUpdateConfigAndPlaylist()

    fun onResumeValidate()
}
