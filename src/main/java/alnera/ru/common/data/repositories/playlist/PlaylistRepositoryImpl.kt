/*
 * The playlist as the screens see it: stored channels and categories from the local source, with
 * downloads through the remote source when nothing is stored or the stored playlist has run out
 * of validity. Flows emit Loading while a first download runs, then the stored data, and again
 * after every change the downloads write.
 */
package alnera.ru.common.data.repositories.playlist

import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import alnera.ru.common.data.repositories.playlist.sources.local.PlaylistLocalSource
import alnera.ru.common.data.repositories.playlist.sources.remote.PlaylistRemoteSource
import alnera.ru.common.data.utils.playlist.DownloadReasons
import alnera.ru.common.data.utils.playlist.PlaylistUtils
import alnera.ru.common.data.utils.playlist.mapListToCategoryData
import alnera.ru.common.data.utils.playlist.mapListToChannelModel
import alnera.ru.common.data.utils.playlist.mapToChannelModel
import alnera.ru.common.data.utils.playlist.mapToDemoChannelData
import alnera.ru.common.domain.models.playlist.CategoryData
import alnera.ru.common.domain.models.playlist.ChannelCategoryData
import alnera.ru.common.domain.models.playlist.ChannelData
import alnera.ru.common.domain.models.playlist.DemoChannelData
import alnera.ru.common.domain.models.playlist.RequestChannelData
import alnera.ru.common.domain.models.playlist.RequestDemoChannelData
import alnera.ru.common.domain.models.playlist.RequestPlaylistData
import alnera.ru.common.domain.repositories.PlaylistRepository
import alnera.ru.common.domain.utils.DataState
import alnera.ru.common.domain.utils.TimeUtil

/**
 * The opt-in is needed for flatMapLatest, which getPlaylist and getDemoChannel use so that each
 * new time difference cancels the pass still running for the old one, download included, and
 * starts over with the new value.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PlaylistRepositoryImpl @Inject constructor(
    private val playlistLocalSource: PlaylistLocalSource,
    private val playlistRemoteSource: PlaylistRemoteSource,
    @Named("category_all_name") private val categoryAllName: String,
) : PlaylistRepository {

    /**
     * Plain in-memory state that starts at 0 until a caller assigns it; it lives only as long as
     * this instance and is not written to the local source.
     */
    override var regionCode: Int = 0

    /**
     * Emits the stored channels; when none are stored or their validity has passed, a download is
     * asked for, and its error is emitted only while there is nothing stored to show.
     */
    override fun getPlaylist(
        timeDiff: Flow<Long>,
        requestPlaylistData: RequestPlaylistData,
    ): Flow<DataState<List<ChannelData>>> = timeDiff.flatMapLatest { diff ->
        playlistLocalSource.getChannels()
            .combine(playlistLocalSource.getChannelCache()) { channels, cache -> channels to cache }
            .transform { (channels, cache) ->
                val reason = when {
                    // Checked first so that, by the next branch, cache is known to be non-null;
                    // having no channels or no cache row counts as a missing playlist.
                    channels.isEmpty() || cache == null -> DownloadReasons.NULL_PLAYLIST
                    // A stored playlist whose validTo lies before the corrected current time is
                    // stale: validTo 1000 against now 1200 gives NOT_VALID_PLAYLIST, while equal
                    // values still count as valid.
                    cache.validTo < TimeUtil.getCurrentTime(diff) -> DownloadReasons.NOT_VALID_PLAYLIST
                    else -> null
                }
                if (channels.isNotEmpty()) {
                    // Stored channels are shown even when stale, so the screen keeps its content
                    // while the refresh below runs.
                    emit(DataState.Data(channels.mapListToChannelModel()))
                } else {
                    // Loading appears only when no channels are stored.
                    emit(DataState.Loading)
                }
                if (reason != null) {
                    // The download suspends this pass until it returns; whatever it writes makes
                    // the local flows emit again, so the next pass checks the reason against the
                    // new data.
                    val error = playlistRemoteSource.downloadPlaylistIfPossible(requestPlaylistData, reason, diff)
                    // While stored channels are on screen the error is dropped and the old list
                    // stays; only an empty playlist turns a failed download into an error.
                    if (error != null && channels.isEmpty()) {
                        emit(DataState.Error.RequestError(error))
                    }
                }
            }
    }

    /**
     * Emits again whenever either the playlist state or the stored categories change; only Data is
     * regrouped into channel-and-category pairs, and Error and Loading pass through as they are.
     */
    override fun getPlaylistWithCategory(
        timeDiff: Flow<Long>,
        requestPlaylistData: RequestPlaylistData,
    ): Flow<DataState<List<ChannelCategoryData>>> =
        getPlaylist(timeDiff, requestPlaylistData)
            .combine(playlistLocalSource.getCategories()) { state, categories ->
                when (state) {
                    is DataState.Data -> DataState.Data(
                        PlaylistUtils.toChannelAndCategoryData(state.item, categories.mapListToCategoryData())
                    )
                    is DataState.Error -> state
                    DataState.Loading -> DataState.Loading
                }
            }

    /**
     * The stored categories led by the "all channels" category, named by categoryAllName.
     */
    override fun getAllCategories(): Flow<DataState<List<CategoryData>>> =
        playlistLocalSource.getCategories().map { categories ->
            DataState.Data(
                listOf(CategoryData(CATEGORY_ALL_ID, categoryAllName, CATEGORY_ALL_IDENTIFIER, null, 0)) +
                    categories.mapListToCategoryData()
            )
        }

    /**
     * Unlike getAllCategories, no "all channels" entry is added.
     */
    override fun getCategory(): Flow<DataState<List<CategoryData>>> =
        playlistLocalSource.getCategories().map { DataState.Data(it.mapListToCategoryData()) }

    override fun getListChannelsById(channelIdList: List<Long>): Flow<DataState<List<ChannelData>>> =
        playlistLocalSource.getChannelsByIds(channelIdList).map { DataState.Data(it.mapListToChannelModel()) }

    /**
     * Only the ids of the given channels are used, so the result reflects what is stored now
     * rather than the fields of the objects passed in.
     */
    override fun getListChannelsByChannels(channelIdList: List<ChannelData>): Flow<DataState<List<ChannelData>>> =
        getListChannelsById(channelIdList.map { it.channelId })

    /**
     * A channel missing from the database yields DefaultError, and the flow emits again if the
     * channel is stored later.
     */
    override fun getChannelById(channelId: Long): Flow<DataState<ChannelData>> =
        playlistLocalSource.getChannelById(channelId).map { channel ->
            channel?.let { DataState.Data(it.mapToChannelModel()) } ?: DataState.Error.DefaultError
        }

    override fun searchChannelByName(searchText: String): Flow<DataState<List<ChannelData>>> =
        playlistLocalSource.searchChannelsByName(searchText).map { DataState.Data(it.mapListToChannelModel()) }

    /**
     * Groups channels the same way as getPlaylistWithCategory but works on search results; it
     * always emits Data, never Loading, and asks for no download.
     */
    override fun searchChannelWithCategoryByName(searchText: String): Flow<DataState<List<ChannelCategoryData>>> =
        playlistLocalSource.searchChannelsByName(searchText)
            .combine(playlistLocalSource.getCategories()) { channels, categories ->
                DataState.Data(
                    PlaylistUtils.toChannelAndCategoryData(
                        channels.mapListToChannelModel(),
                        categories.mapListToCategoryData()
                    )
                )
            }

    override suspend fun forcedLoadPlaylist(requestPlaylistData: RequestPlaylistData) {
        // copy leaves the caller's request untouched and sets isForcedLoad only on the one sent;
        // this call waits for loadPlaylist, and unlike getPlaylist it passes no download reason.
        playlistRemoteSource.loadPlaylist(requestPlaylistData.copy(isForcedLoad = true))
    }

    override fun forcedLoadPlaylistWithOldCache() {
        // Runs in a new IO scope tied to no lifecycle, so this returns at once and its outcome
        // reaches screens only through the database flows.
        CoroutineScope(Dispatchers.IO).launch {
            playlistRemoteSource.loadPlaylistWithOldCache()
        }
    }

    /**
     * A null result from the remote source becomes DefaultError.
     */
    override suspend fun loadChannelById(requestChannelData: RequestChannelData): DataState<ChannelData> =
        playlistRemoteSource.loadChannelById(requestChannelData)?.let { DataState.Data(it) }
            ?: DataState.Error.DefaultError

    override suspend fun loadDemoChannel(requestDemoChannelData: RequestDemoChannelData) {
        // When the download is not possible, the call returns with no result and no error.
        if (playlistRemoteSource.isDemoChannelPossibleToDownload(requestDemoChannelData)) {
            playlistRemoteSource.loadDemoChannel(requestDemoChannelData)
        }
    }

    /**
     * Emits the stored demo channel with its remaining access time; when none is stored yet, a
     * download is started and Loading is emitted until it is written.
     */
    override fun getDemoChannel(
        timeDiff: Flow<Long>,
        requestDemoChannelData: RequestDemoChannelData,
    ): Flow<DataState<DemoChannelData>> = timeDiff.flatMapLatest { diff ->
        playlistLocalSource.getDemoChannel(requestDemoChannelData.id).transform { demoChannel ->
            if (demoChannel != null) {
                // diff is passed along so that the remaining access time is measured against the
                // corrected clock.
                emit(DataState.Data(demoChannel.mapToDemoChannelData(diff)))
            } else {
                emit(DataState.Loading)
                // A null result means the download reported no error; its write then makes
                // getDemoChannel's flow emit again with the stored channel.
                playlistRemoteSource.loadDemoChannel(requestDemoChannelData, diff)?.let {
                    emit(DataState.Error.RequestError(it))
                }
            }
        }
    }

    companion object {
        /**
         * Id 0 and identifier "all" mark the category that getAllCategories puts in front of the
         * stored ones.
         */
        const val CATEGORY_ALL_ID = 0
        const val CATEGORY_ALL_IDENTIFIER = "all"
    }
}
