/*
 * Declares the playlist operations the domain layer depends on. They mix RxJava types, coroutine
 * Flows and plain blocking calls, so each caller must consume each method in its own style.
 * Channel and playlist queries take a ProfileType, and list queries also take whether to restrict
 * results to favourites.
 */
package alnera.ru.domain.playlist

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.ChannelRequestData
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.config.PopularChannelsData
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.DataState

interface PlaylistRepository {

    /**
     * requestInterface defaults to null, so callers such as ChannelListUseCase may start an update
     * with no result callback.
     */
    fun forceUpdatePlaylist(requestInterface: RequestInterface<List<ChannelData>>? = null)
    fun updateBySwipe(): Flow<DataState<Unit>>
    fun getChannel(channelId: String, profileType: ProfileType): Single<List<ChannelData>>
    fun getChannelFlowable(channelId: String, profileType: ProfileType): Flowable<List<ChannelData>>
    fun getPlaylist(profileType: ProfileType, favouriteChannels: Boolean): Single<CurrentPlaylist>
    fun getPlaylistInPlayer(favourites: Boolean = false, profileType: ProfileType): Flowable<List<ChannelData>>
    fun shuffleFavourites(channelId: String, fromPosition: Int, toPosition: Int)

    @Deprecated("")
    fun getPlaylistFlowable(profileType: ProfileType, favouriteChannels: Boolean): Flowable<CurrentPlaylist>
    fun getValid(): Single<Long>
    fun getFirstChannelFromPlaylist(profileType: ProfileType): Single<List<ChannelData>>
    fun isChannelExist(channelId: String, profileType: ProfileType): Single<Boolean>
    fun updateChannel(data: ChannelRequestData): Completable
    /**
     * NskUseCase combines this stream with the config repository's value and keeps the minimum, so
     * this stream must emit at least once for that result to appear.
     */
    fun getNskActivate(): Flowable<Long>
    fun getDateActivateM(): Flow<Long>
    fun getDateActivateV(): Flow<Long>
    fun onResumeValidate()
    fun getPopularChannelsIfNeeded(categoryId: Int)
    /**
     * Returns plain data rather than a stream. ChannelListUseCase calls it when the selected
     * category has type popular, and orders channels by each entry's index.
     */
    fun getPopularChannelsBlocking(): List<PopularChannelsData>
    fun isKidsChannelsAvailable(): Flowable<Boolean>
    fun saveFavouriteChannel(channelId: Int)
    fun deleteFavouriteChannel(channelId: Int)
    fun saveFavouriteChannels(channels: List<FavouriteData>)
    fun setDefaultPlaylist(
        channel0: ChannelData,
        categoriesChannel0: List<CategoriesData>,
        dateActivateV: Long?,
        dateActivateM: Long?,
        dateActivateN: Long?
    ): Completable
    fun clearPlaylist()
    fun isPlaylistExist(): Single<Boolean>
    fun isPlaylistExistFlowable(): Flowable<Boolean>
    /**
     * displayFavoritesMode is optional: ChannelListUseCase converts its Flow argument to a
     * Flowable or passes null. Results come wrapped in DataState, and callers read the list only
     * from the Data case.
     */
    fun getChannelList(
        profileType: ProfileType,
        favouriteChannels: Boolean,
        displayFavoritesMode: Flowable<DisplayFavouritesMode>?
    ): Flowable<DataState<List<PlaylistItemData>>>

    fun getChannelListWithoutCategories(
        profileType: ProfileType,
        favouriteChannels: Boolean,
        displayFavoritesMode: Flowable<DisplayFavouritesMode>?
    ): Flowable<DataState<List<ChannelData>>>
}
