/*
 * Loads the TV app's playlist from the backend and stores it: the playlist row (its valid time is
 * the time it was saved), the channels and the categories. The request body is the attestation
 * payload form from AWrapper. Only one load runs at a time, and after a failed or finished load a
 * new one may start once LOAD_TIMEOUT has passed, unless it is forced. Popular channels are
 * loaded on demand into their own table. The playlist asked for is the user's region's.
 */
package alnera.ru.data.repository.playlist

import android.util.Log
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import alnera.ru.data.client.PlaylistApi
import alnera.ru.data.local.CategoriesDao
import alnera.ru.data.local.ChannelsDao
import alnera.ru.data.local.PlaylistDao
import alnera.ru.data.local.PopularChannelsDao
import alnera.ru.data.models.PopularChannelsEntity
import alnera.ru.domain.models.config.PopularChannelsData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistData
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.TimeEpg

class PlaylistRemoteSource(
    private val playlistApi: PlaylistApi,
    private val headers: Map<String, String>,
    private val aWrapper: AWrapper,
    private val playlistDao: PlaylistDao,
    private val channelsDao: ChannelsDao,
    private val categoriesDao: CategoriesDao,
    private val popularChannelsDao: PopularChannelsDao,
    private val userRegion: () -> Int,
) {
    @Volatile
    private var loadingNow = false

    @Volatile
    private var lastLoadTime = 0L

    /** Set when the last load failed, so the next validation retries it. */
    @Volatile
    private var needToBeUpdated = false

    fun isLoadingNow(): Boolean = loadingNow

    fun isPlaylistCanLoading(): Boolean =
        !loadingNow && System.currentTimeMillis() - lastLoadTime >= LOAD_TIMEOUT

    fun isPlaylistNeedToBeUpdated(): Boolean = needToBeUpdated

    fun loadPlaylist() = loadPlaylist(null)

    /**
     * Starts a load in the background; the callback, when given, gets the stored channels or the
     * error message.
     */
    fun loadPlaylist(requestInterface: RequestInterface<List<ChannelData>>?) {
        if (loadingNow) {
            requestInterface?.onError("Playlist is already loading")
            return
        }
        loadingNow = true
        lastLoadTime = System.currentTimeMillis()
        aWrapper.gp { _, form ->
            playlistApi.getPlaylist(headers, TimeEpg.getTimeZone().toIntOrNull() ?: 0, userRegion(), form)
                .subscribeOn(Schedulers.io())
                .subscribe({ playlist ->
                    savePlaylist(playlist)
                    needToBeUpdated = false
                    loadingNow = false
                    requestInterface?.onSuccess(playlist.channels)
                }, { error ->
                    Log.i("loadPlaylist", error.localizedMessage ?: "")
                    needToBeUpdated = true
                    loadingNow = false
                    requestInterface?.onError(error.localizedMessage ?: "")
                })
        }
    }

    private fun savePlaylist(playlist: PlaylistData) {
        val stored = playlist.copy(valid = System.currentTimeMillis()).also {
            it.channels = playlist.channels
            it.categories = playlist.categories
            it.keyServer = playlist.keyServer
        }
        playlistDao.delete()
        playlistDao.insert(stored)
        channelsDao.saveChannels(stored.channels)
        categoriesDao.update(stored.categories)
    }

    /** A reload asked for by the user: Loading, then Data or Error once it is done. */
    fun updateBySwipe(): Flow<DataState<Unit>> = callbackFlow {
        trySend(DataState.Loading)
        loadPlaylist(object : RequestInterface<List<ChannelData>> {
            override fun onSuccess(result: List<ChannelData>) {
                trySend(DataState.Data(Unit))
                close()
            }

            override fun onError(message: String) {
                trySend(DataState.Error(message))
                close()
            }
        })
        awaitClose()
    }

    /** Loads the channels of the popular category into their table, in the background. */
    fun loadPopulars(categoryId: Int) {
        playlistApi.getPopularChannels(headers, categoryId)
            .subscribeOn(Schedulers.io())
            .subscribe({ populars ->
                popularChannelsDao.replace(populars.map { PopularChannelsEntity(it.id.toInt(), it.index) })
            }, { error ->
                Log.i("loadPopulars", error.localizedMessage ?: "")
            })
    }

    /** The popular channels of every category, loaded on the calling thread; empty on failure. */
    fun getPopularChannelsBlocking(): List<PopularChannelsData> = try {
        playlistApi.getPopularChannels(headers, 0).blockingGet()
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        private val LOAD_TIMEOUT = TimeUnit.SECONDS.toMillis(30)
    }
}
