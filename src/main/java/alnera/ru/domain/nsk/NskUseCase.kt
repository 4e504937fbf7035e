/*
 * Exposes as LiveData the smaller of two activation values, one streamed from the playlist
 * repository and one from the config repository.
 */
package alnera.ru.domain.nsk

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlin.math.min
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.playlist.PlaylistRepository

class NskUseCase(
    private val playlistRepository: PlaylistRepository,
    private val configRepository: ConfigRepository
) {
    /**
     * combineLatest emits nothing until both sources have emitted. After that it recomputes the
     * minimum whenever either one emits, so 200 and 150 give 150.
     */
    fun getNskActivate(): LiveData<Long> {
        val playlistDate = playlistRepository.getNskActivate()
        val configDate = configRepository.getNskActivate()

        return (
            Flowable.combineLatest(
                playlistDate,
                configDate,
                { t1: Long, t2: Long -> min(t1, t2) }
            ).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
        ).toLiveData()
    }
}
