/*
 * Lists the states a channel list screen can be in: loading, a full list with categories, a
 * filtered list, no favourites, an error, or a search that found nothing.
 */
package alnera.ru.ctv.ui.fragments.channels

import alnera.ru.domain.models.config.ConfigCategoriesData
import alnera.ru.domain.models.playlist.PlaylistItemData

sealed interface ChannelsListUiState {

    object Loading : ChannelsListUiState

    abstract class Channels(
        val channels: List<PlaylistItemData>,
        val categories: List<ConfigCategoriesData>
    ) : ChannelsListUiState

    class ChannelsList(channels: List<PlaylistItemData>, categories: List<ConfigCategoriesData>) : Channels(channels, categories)

    /**
     * Holds channels without categories and does not extend Channels, so a match on Channels does
     * not catch it.
     */
    class FilteredChannels(val channels: List<PlaylistItemData>) : ChannelsListUiState

    object NoFavourites : ChannelsListUiState

    object Error : ChannelsListUiState

    data class SearchNoResult(val query: String) : ChannelsListUiState
}
