/*
 * Serves a fixed, in-memory playlist in the same Flow-of-DataState shape a real playlist source
 * would use. The playlist method emits Loading, waits one second, then passes the hard-coded
 * channel and category lists to PlaylistUtils to build the grouped result. The lookup method
 * searches the same channel list by id and emits either the match or an error. Both lists are
 * rebuilt on every call, so no state is kept between calls and the order of calls does not matter.
 */
package alnera.ru.common.data.repositories.playlist

import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import alnera.ru.common.data.utils.playlist.PlaylistUtils
import alnera.ru.common.domain.models.playlist.CategoryData
import alnera.ru.common.domain.models.playlist.ChannelCategoryData
import alnera.ru.common.domain.models.playlist.ChannelData
import alnera.ru.common.domain.models.playlist.RequestPlaylistData
import alnera.ru.common.domain.utils.DataState

/**
 * The constructor has no dependencies, so every instance produces identical data.
 */
class MockPlaylistRepositoryImpl @Inject constructor() {

    /**
     * Returns a cold flow: each collector reruns the whole sequence from Loading, so two
     * collectors each wait their own second and each receive their own freshly built list.
     */
    fun getPlaylistWithCategory(
        timeDiff: Flow<Long>,
        requestPlaylistData: RequestPlaylistData
    ): Flow<DataState<List<ChannelCategoryData>>> = flow {
        // Emitted first so a collector has a progress state before any data exists.
        emit(DataState.Loading)

        // Suspends for 1000 ms before the data is built; if the collecting scope is cancelled
        // during this wait, the Data value is never emitted.
        delay(1000)

        // Channels point to categories by categoryId, and every id the channels use (15, 22, 50,
        // 92) exists in the category list. Several channels appear under more than one category,
        // e.g. channel 157 under 15 and 92.
        val categoryChannelsList = PlaylistUtils.toChannelAndCategoryData(
            channelData = getChannels(),
            categoryData = getCategoryMock()
        )

        // The flow completes after this second value, so a collector always sees exactly Loading
        // followed by Data.
        emit(DataState.Data(categoryChannelsList))
    }

    /**
     * Unlike the playlist flow, this emits exactly one value, with no Loading state and no delay.
     */
    fun getChannelById(channelId: Long): Flow<DataState<ChannelData>> = flow {
        // find returns the first match in list order, so duplicate ids resolve to the earliest
        // entry: id 105 yields the category-22 entry, and the later id-105 entries in categories
        // 15 and 50 are never returned here.
        val channelData = getChannels().find { it.channelId == channelId }

        if (channelData != null) {
            emit(DataState.Data(channelData))
        } else {
            // Any id absent from the list ends here; the flow emits the error and
            // completes normally instead of throwing.
            emit(DataState.Error.DefaultError)
        }
    }

    /**
     * Builds a new list on each call. The same channel can appear several times with different
     * categoryId values, which places one channel in several categories.
     */
    private fun getChannels(): List<ChannelData> {
        // Every entry has rez = 3 and isTest = true; only isActive and hasArchive vary between
        // entries.
        return listOf(
            ChannelData(
                categoryId = 22,
                channelId = 105,
                title = "Первый канал",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/1kanalott/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/105/logo_256_1655386697.png",
                hasArchive = true,
                isActive = false,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 22,
                channelId = 115,
                title = "Россия 1",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/rossia1ott/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/115/logo_256_1655391177.png",
                hasArchive = true,
                isActive = false,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 15,
                channelId = 157,
                title = "Матч ТВ",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/matchott/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/157/logo_256_1655390359.png",
                hasArchive = false,
                isActive = false,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 22,
                channelId = 10100,
                title = "НТВ",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/ntvnn/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/10100/logo_256_1655385292.png",
                hasArchive = true,
                isActive = true,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 15,
                channelId = 105,
                title = "Первый канал",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/1kanalott/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/105/logo_256_1655386697.png",
                hasArchive = true,
                isActive = false,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 15,
                channelId = 3,
                title = "Петербург - 5 канал",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/5kanalott/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/3/logo_256_1683697968.png",
                hasArchive = true,
                isActive = true,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 22,
                channelId = 83,
                title = "Россия - К",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/rossiak/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/83/logo_256_1655391215.png",
                hasArchive = false,
                isActive = false,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 92,
                channelId = 15576,
                title = "Novella TV",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/telenovella/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/15576/logo_256_1668760402.png",
                hasArchive = false,
                isActive = true,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 92,
                channelId = 157,
                title = "Матч ТВ",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/matchott/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/157/logo_256_1655390359.png",
                hasArchive = false,
                isActive = false,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 50,
                channelId = 105,
                title = "Первый канал",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/1kanalott/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/105/logo_256_1655386697.png",
                hasArchive = true,
                isActive = false,
                rez = 3,
                isTest = true
            ),
            ChannelData(
                categoryId = 50,
                channelId = 83,
                title = "Россия - К",
                url = "https://stream.example/p/STREAM_TOKEN/streaming/rossiak/324/1/index.m3u8",
                icon = "https://assets.example/static/channel/83/logo_256_1655391215.png",
                hasArchive = false,
                isActive = false,
                rez = 3,
                isTest = true
            ),
        )
    }

    /**
     * Four categories with distinct ids and positions 1 to 4, listed in position order.
     */
    private fun getCategoryMock(): List<CategoryData> {
        return listOf(
            CategoryData(
                id = 15,
                identifier = "",
                nameRu = "Избранное",
                icon = "https://assets.example/static/category-icon/icon-favorites_1709202036.png",
                sort = 1
            ),
            CategoryData(
                id = 92,
                identifier = "",
                nameRu = "Развлечения",
                icon = "https://assets.example/static/category-icon/icon-entertainment_1679658931.png",
                sort = 2
            ),
            CategoryData(
                id = 22,
                identifier = "",
                nameRu = "Эфирные",
                icon = "https://assets.example/static/category-icon/icon-broadcast_1679658741.png",
                sort = 3
            ),
            CategoryData(
                id = 50,
                identifier = "",
                nameRu = "Новости",
                icon = "https://assets.example/static/category-icon/icon-news_1679658812.png",
                sort = 4
            ),

            )
    }
}
