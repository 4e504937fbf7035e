/*
 * Declares the playlist contract: the channel list with or without categories, channel lookups by
 * id or by name, and a demo channel. Reads come back as Flows of DataState, while forced loads are
 * one-shot calls meant to refresh data behind those flows. The mutable regionCode is part of the
 * contract because callers read it when building a RequestPlaylistData.
 */
package alnera.ru.common.domain.repositories

import kotlinx.coroutines.flow.Flow

import alnera.ru.common.domain.models.playlist.CategoryData
import alnera.ru.common.domain.models.playlist.ChannelCategoryData
import alnera.ru.common.domain.models.playlist.ChannelData
import alnera.ru.common.domain.models.playlist.DemoChannelData
import alnera.ru.common.domain.models.playlist.RequestChannelData
import alnera.ru.common.domain.models.playlist.RequestDemoChannelData
import alnera.ru.common.domain.models.playlist.RequestPlaylistData
import alnera.ru.common.domain.utils.DataState

interface PlaylistRepository {

    /**
     * timeDiff is passed as a Flow<Long> rather than a single value, so an implementation can
     * react to later changes in it.
     */
    fun getPlaylist(
        timeDiff: Flow<Long>,
        requestPlaylistData: RequestPlaylistData,
    ): Flow<DataState<List<ChannelData>>>

    fun getPlaylistWithCategory(
        timeDiff: Flow<Long>,
        requestPlaylistData: RequestPlaylistData,
    ): Flow<DataState<List<ChannelCategoryData>>>

    fun getAllCategories(): Flow<DataState<List<CategoryData>>>

    fun getCategory(): Flow<DataState<List<CategoryData>>>

    fun getListChannelsById(channelIdList: List<Long>): Flow<DataState<List<ChannelData>>>

    /**
     * Unlike getListChannelsById, this takes ChannelData objects instead of raw ids.
     */
    fun getListChannelsByChannels(channelIdList: List<ChannelData>): Flow<DataState<List<ChannelData>>>

    fun getChannelById(channelId: Long): Flow<DataState<ChannelData>>

    fun searchChannelByName(searchText: String): Flow<DataState<List<ChannelData>>>

    fun searchChannelWithCategoryByName(searchText: String): Flow<DataState<List<ChannelCategoryData>>>

    /**
     * Suspends until the load finishes, so a caller can chain another step after it; the variant
     * below is not suspending and returns right away.
     */
    suspend fun forcedLoadPlaylist(requestPlaylistData: RequestPlaylistData)

    fun forcedLoadPlaylistWithOldCache()

    suspend fun loadChannelById(requestChannelData: RequestChannelData): DataState<ChannelData>

    suspend fun loadDemoChannel(requestDemoChannelData: RequestDemoChannelData)

    fun getDemoChannel(
        timeDiff: Flow<Long>,
        requestDemoChannelData: RequestDemoChannelData,
    ): Flow<DataState<DemoChannelData>>

    /**
     * Read by LoadConfigUseCase as the third RequestPlaylistData argument each time it builds a
     * playlist request.
     */
    var regionCode: Int
}
