/*
 * Supplies channel lists to the presentation layer by delegating to the playlist repository and
 * narrowing the results by category. getChannelsAsLiveData turns the DataState stream into
 * LiveData holding an indexed map. filterChannelsByCategory reads the config categories and
 * chooses between popularity ordering and plain category membership.
 */
package alnera.ru.domain.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.domain.ProfileType
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.config.PopularChannelsData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.repositories.ConfigCategoryRepository
import alnera.ru.domain.utils.ChannelsSearchUtil
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.Utils.Companion.mapToFlowable

class ChannelListUseCase @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val configCategoryRepository: ConfigCategoryRepository
) {
    fun getChannelList(
        profileType: ProfileType,
        favouriteChannels: Boolean,
        displayFavoritesMode: Flow<DisplayFavouritesMode>? = null
    ): Flowable<DataState<List<PlaylistItemData>>> {
        // A null displayFavoritesMode stays null instead of being converted.
        return playlistRepository.getChannelList(
            profileType,
            favouriteChannels,
            displayFavoritesMode?.mapToFlowable()
        )
    }

    fun getChannelsAsLiveData(
        profileType: ProfileType,
        favouriteChannels: Boolean,
    ): LiveData<IndexedMap<String, ChannelData>> {
        return (
            getChannelList(profileType, favouriteChannels)
                .map { dataState ->
                    if (dataState is DataState.Data) {
                        // Only ChannelData items are kept. toMutableSet builds a LinkedHashSet, so
                        // equal duplicates are dropped and first-seen order is kept. Loading and
                        // error states yield an empty map rather than no emission.
                        dataState.item.filterIsInstance<ChannelData>().toMutableSet().toList()
                            .mapChannelsToIndexedMap()
                    } else {
                        IndexedMap<String, ChannelData>()
                    }
                }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
        ).toLiveData()
    }

    fun filter(channels: List<ChannelData>, query: String): List<ChannelData> {
        return ChannelsSearchUtil.filter(channels, query)
    }

    fun forceUpdatePlaylist() {
        playlistRepository.forceUpdatePlaylist()
    }

    fun updateBySwipe(): Flow<DataState<Unit>> {
        return playlistRepository.updateBySwipe()
    }

    private fun filterAndSortPopularChannels(channels: List<ChannelData>, popularChannels: List<PopularChannelsData>): List<ChannelData> {
        // Popular ids are turned into strings to match channel ids, and each maps to its display
        // index. A repeated id keeps its last index.
        val popularIdsMap = popularChannels.associate { it.id.toString() to it.index }

        // Channels missing from the popular list are dropped and the rest are sorted by index. For
        // example, popular {5 to 2, 3 to 1} with channels 5, 3 and 7 gives 3, 5.
        return channels
            .asSequence()
            .filter { channel -> channel.id in popularIdsMap }
            .sortedBy { channel -> popularIdsMap[channel.id] }
            .toList()
    }

    fun filterChannelsByCategory(channels: List<ChannelData>?, categoryId: Int?): List<ChannelData> {
        val configCategoryData = configCategoryRepository.getCategoriesBlocking()
        // A null categoryId, or an id not found in the config, returns an empty list before the
        // category type is checked.
        val currentCategoryData = configCategoryData.firstOrNull { categoryId != null && it.id == categoryId } ?: return emptyList()

        return when {
            configCategoryData.isEmpty() -> emptyList()
            // Popular categories ignore channel category membership and use the popularity list
            // instead. Other categories keep channels whose categories contain categoryId, and a
            // null channel list gives an empty result.
            currentCategoryData.type == "popular" -> filterAndSortPopularChannels(
                channels ?: emptyList(), playlistRepository.getPopularChannelsBlocking()
            )
            else -> channels?.filter { it.categories.contains(categoryId) } ?: emptyList()
        }
    }
}
