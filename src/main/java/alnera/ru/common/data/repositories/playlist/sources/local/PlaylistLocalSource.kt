/*
 * Reads the stored playlist from the database as Flows that emit again after every change:
 * channels, categories, the playlist's request cache and demo channels.
 */
package alnera.ru.common.data.repositories.playlist.sources.local

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.data.database.AppDatabase
import alnera.ru.common.data.database.entities.playlist.ChannelCacheEntity
import alnera.ru.common.data.database.entities.playlist.ChannelEntity
import alnera.ru.common.data.database.entities.playlist.DemoChannelEntity
import alnera.ru.common.data.database.entities.playlist.PlaylistCategoryEntity

/**
 * Each method hands its query straight to a DAO of AppDatabase without mapping;
 * PlaylistRepositoryImpl turns the entities into domain models.
 */
class PlaylistLocalSource @Inject constructor(
    private val dataBase: AppDatabase,
) {
    fun getChannels(): Flow<List<ChannelEntity>> = dataBase.playlistDao().getChannels()

    /**
     * Emits null while the channel is not stored, which the repository turns into DefaultError.
     */
    fun getChannelById(channelId: Long): Flow<ChannelEntity?> =
        dataBase.playlistDao().getChannelById(channelId)

    fun getChannelsByIds(channelIds: List<Long>): Flow<List<ChannelEntity>> =
        dataBase.playlistDao().getChannelsByIds(channelIds)

    fun searchChannelsByName(searchText: String): Flow<List<ChannelEntity>> =
        dataBase.playlistDao().searchChannelsByName(searchText)

    fun getCategories(): Flow<List<PlaylistCategoryEntity>> = dataBase.categoryDao().getCategories()

    /**
     * Null means there is no cache row, which getPlaylist treats as a missing playlist even when
     * channels exist.
     */
    fun getChannelCache(): Flow<ChannelCacheEntity?> = dataBase.channelCacheDao().getChannelsCachesFlow()

    /**
     * Null while no demo channel with this id is stored; getDemoChannel then starts a download.
     */
    fun getDemoChannel(channelId: Long): Flow<DemoChannelEntity?> =
        dataBase.demoChannelDao().getDemoChannel(channelId)
}
