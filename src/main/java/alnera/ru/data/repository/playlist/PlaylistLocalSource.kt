/*
 * Combines the channel, category and popular-channel streams from the DAOs into channel lists that
 * re-emit whenever any source changes. getChannels first tags popular channels with the popular
 * category id, then keeps only channels in categories allowed for the profile. getChannelsList
 * either passes that result through or wraps it with Favourites and Main headers. Channel objects
 * are changed in place, so the emitted items are the same objects the DAO streams produced.
 */
package alnera.ru.data.repository.playlist

import io.reactivex.Flowable
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.data.local.CategoriesDao
import alnera.ru.data.local.ChannelsDao
import alnera.ru.data.local.PopularChannelsDao
import alnera.ru.data.models.PopularChannelsEntity
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistCategory
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.utils.models.Configuration

class PlaylistLocalSource(
    private val channelsDao: ChannelsDao,
    private val categoriesDao: CategoriesDao,
    private val popularChannelsDao: PopularChannelsDao,
    private val configuration: Configuration
) {
    /**
     * Returns the channels unchanged when categories are off. Otherwise a channel is kept only if
     * at least one of its category ids belongs to an allowed category. Example: allowed ids [1, 5]
     * keep a channel in [3, 5] and drop a channel in [2].
     */
    private fun getChannelListByProfile(
        channels: List<ChannelData>,
        categories: List<CategoriesData>,
        profileType: ProfileType
    ): List<ChannelData> {
        var channelList = channels
        if (configuration.needCategories) {
            // Categories visible for the profile: basic ones for the default profile, kids ones
            // unless kids mode is enabled for a non-kids profile
            val kidsMode = categories.filter {
                // && binds tighter than ||, so this reads as (default profile and basic) or (kids
                // allowed and kids type). A kids profile sees only kids categories, and with kids
                // mode off the default profile sees both basic and kids.
                profileType == ProfileType.DEFAULT && it.type == "basic" ||
                (!configuration.isKidsModeEnabled || profileType == ProfileType.KIDS) && it.type == "kids"
            }
            val categoryIds = kidsMode.map { it.id }
            channelList =
                channelList.filter { channel ->
                    channel.categories.find { it in categoryIds } != null
                }
        }

        return channelList
    }

    /**
     * Appends the popular category's id, once, to every channel whose id matches a popular entry,
     * reassigning categories on the channel object itself rather than on the list. Ids are
     * compared as strings, so numeric ids of different types still match. With no category of type
     * "popular", nothing changes.
     */
    fun addPopularCategory(
        channels: MutableList<ChannelData>,
        categories: List<CategoriesData>,
        popularChannels: List<PopularChannelsEntity>
    ) {
        categories.find { it.type == "popular" }?.let { popularCategory ->
            for (channel in channels) {
                popularChannels.find { id ->
                    id.id.toString() == channel.id.toString()
                }?.let {
                    channel.categories =
                        channel.categories.toMutableList().apply {
                            if (popularCategory.id !in this) add(popularCategory.id)
                        }
                }
            }
        }

    }

    fun getChannels(
        profileType: ProfileType,
        favouriteChannels: Boolean,
    ): Flowable<List<ChannelData>> {
        // combineLatest emits only after all three sources have emitted at least once, then
        // rebuilds the whole list on every later emission. The favourites flag only swaps which
        // channel source is used.
        return Flowable.combineLatest(
            if (favouriteChannels)
                channelsDao.getFavouriteChannels()
            else
                channelsDao.getChannels(),
            categoriesDao.categoriesFlowable,
            popularChannelsDao.channels
        ) { dbChannel, categories, popularChannels ->
            val channels = mutableListOf<ChannelData>().apply { addAll(dbChannel) }
            addPopularCategory(channels, categories, popularChannels)
            getChannelListByProfile(channels, categories, profileType)
        }
    }

    fun getChannelsList(
        profileType: ProfileType,
        favouriteChannels: Boolean,
        displayFavoritesMode: Flowable<DisplayFavouritesMode>?
    ): Flowable<List<PlaylistItemData>> {
        // The sectioned layout applies only to the default profile, with favourites shown in the
        // playlist and a mode stream supplied. Every other case falls through to the plain list.
        return if (profileType == ProfileType.DEFAULT && configuration.showFavsInPlaylist && displayFavoritesMode != null) {
            Flowable.combineLatest(
                getChannels(profileType, favouriteChannels),
                channelsDao.getFavouriteChannels(),
                displayFavoritesMode,
                popularChannelsDao.channels,
                categoriesDao.categoriesFlowable,
            ) {
                    dbChannels, favourites, favoritesMode, popularChannels, categories ->
                val channels = mutableListOf<ChannelData>().apply { addAll(dbChannels) }
                addPopularCategory(channels, categories, popularChannels)

                // An empty main list yields no items even when favourites exist, so the Favourites
                // section is hidden as well.
                if (channels.isEmpty()) return@combineLatest emptyList()

                // Example in SECTION mode: 2 favourites and 10 channels give a Favourites header,
                // 2 items, a Main header and 10 items, 14 in total. With favouriteChannels set,
                // the Main part is skipped, giving 3. Other modes return the channels without
                // headers.
                when (favoritesMode) {
                    DisplayFavouritesMode.SECTION -> {
                        val listChannels = mutableListOf<PlaylistItemData>()

                        if (favourites.isNotEmpty()) {
                            // Tags each favourite so it is shown under the Favourites category;
                            // this changes the objects emitted by the DAO stream.
                            favourites.forEach { it.category = PlaylistCategory.Favourites }

                            listChannels.add(
                                PlaylistItemData.CategoryData(
                                    PlaylistCategory.Favourites
                                )
                            )
                            listChannels.addAll(favourites)
                        }

                        if (!favouriteChannels) {
                            listChannels.add(
                                PlaylistItemData.CategoryData(
                                    PlaylistCategory.Main
                                )
                            )

                            listChannels.addAll(channels)
                        }

                        listChannels
                    }
                    else -> channels
                }
            }
        } else {
            // Copies into a new list only to widen the element type to PlaylistItemData.
            getChannels(profileType, favouriteChannels)
                .map {
                    mutableListOf<PlaylistItemData>().apply { addAll(it) }
                }
        }
    }
}
