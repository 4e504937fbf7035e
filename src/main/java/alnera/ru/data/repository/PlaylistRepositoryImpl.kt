/*
 * Manages the locally stored channel playlist, favourites and categories through the DAOs, and
 * decides when the remote source must reload the playlist. The playlist streams combine the local
 * channel list with the stored validity timestamp, the user minutes, a ten-minute tick and the
 * fail-count stream. On each emission they either return the cached data or, when nothing is
 * cached, ask the remote source to load and report loading or error. Favourite writes run on the
 * IO scheduler and renumber favSort so that positions stay contiguous from zero. A single instance
 * is handed out by getInstance, and the companion keeps the timer, the fail-count subject and the
 * emergency flag shared across the process.
 */
package alnera.ru.data.repository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import alnera.ru.common.domain.models.enums.DisplayFavouritesMode
import alnera.ru.data.Mappers
import alnera.ru.data.VpnStatusChangeReceiver
import alnera.ru.data.local.CategoriesDao
import alnera.ru.data.local.ChannelsDao
import alnera.ru.data.local.FavouritesDao
import alnera.ru.data.local.PlaylistDao
import alnera.ru.data.repository.playlist.PlaylistLocalSource
import alnera.ru.data.repository.playlist.PlaylistRemoteSource
import alnera.ru.data.repository.playlist.utils.PlaylistUtils
import alnera.ru.domain.DataStatus
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.models.ChannelRequestData
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.config.PopularChannelsData
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.models.playlist.StreamData
import alnera.ru.domain.playlist.CurrentPlaylist
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.repositories.FavouritesRepository
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.TimeEpg
import alnera.ru.domain.utils.models.Configuration

/**
 * Implements PlaylistRepository on top of BaseRepository; conditionsData is passed only to the
 * base class and is not kept as a field here.
 */
class PlaylistRepositoryImpl(
    private val xLHDAgent: String,
    private val presetsRepository: PresetsRepository,
    conditionsData: ConditionsData,
    private val playlistDao: PlaylistDao,
    private val favouritesDao: FavouritesDao,
    private val channelsDao: ChannelsDao,
    private val categoriesDao: CategoriesDao,
    private val userAgent: String,
    private val statisticSingleton: StatisticSingleton,
    private val configuration: Configuration,
    private val configRepository: ConfigRepository,
    private val playlistLocalSource: PlaylistLocalSource,
    private val playlistRemoteSource: PlaylistRemoteSource,
    private val vpnStatusChangeReceiver: VpnStatusChangeReceiver
) : BaseRepository(presetsRepository, conditionsData), PlaylistRepository, FavouritesRepository {

    init {
        CoroutineScope(Dispatchers.IO).launch {
            vpnStatusChangeReceiver.vpnConnectStatus.collect { _ ->

            }
        }
    }
    /**
     * The delete runs on a new plain thread, so the caller never blocks. Nothing signals when it
     * has finished.
     */
    override fun clearPlaylist() {
        Thread(Runnable { playlistDao.delete() }).start()
    }

    /**
     * Appends the channel after the current last favourite: with a stored highest sort of 4 the
     * new entry gets 5. If the lastFavouriteSort query signals an error, the channel is saved with
     * sort 0 instead.
     */
    override fun saveFavouriteChannel(channelId: Int) {
        favouritesDao.lastFavouriteSort.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe({ saveFavouriteChannel(channelId, it + 1) },
                { saveFavouriteChannel(channelId, 0) })
    }

    /**
     * Saves the channel with its favourite flag set to true and the given sort. The write is
     * fire-and-forget, with no success or error handler.
     */
    private fun saveFavouriteChannel(channelId: Int, sort: Int) {
        favouritesDao.saveFavouriteChannel(FavouriteData(channelId, true, sort))
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Reads the current favourites once and passes them to the private overload, which takes its
     * arguments in a different order (from, to, id).
     */
    override fun shuffleFavourites(channelId: String, fromPosition: Int, toPosition: Int) {
        favouritesDao.favouriteChannels.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(
                { shuffleFavourites(fromPosition, toPosition, channelId, it) }
            ) { it.printStackTrace() }
    }

    /**
     * Moves a favourite from index start to index end and rewrites every favSort. Example: [A,B,C]
     * with start 0, end 2 and A's id gives [B,C] after the removal, then [B,C,A] after the insert,
     * renumbered 0,1,2. Both indices must fit the list, otherwise ArrayList throws inside the
     * subscriber.
     */
    private fun shuffleFavourites(
        start: Int,
        end: Int,
        channelId: String,
        favouriteChannels: List<FavouriteData>
    ) {
        if (favouriteChannels.isNotEmpty()) {
            val stack = Stack<FavouriteData>()
            stack.addAll(favouriteChannels)
            val list = ArrayList(favouriteChannels)
            list.removeAt(start)
            // The moved entry is rebuilt from channelId and not taken from the removed element, so
            // channelId must parse as an Int or toInt throws NumberFormatException.
            list.add(end, FavouriteData(channelId.toInt(), true, end))
            if (list.isNotEmpty()) {
                // Makes favSort equal the list position, so the stored order matches the new
                // arrangement exactly.
                for (i in 0 until list.size) list[i].favSort = i
                // Runs on the IO thread that delivered the favourites, because no scheduler is set
                // here.
                favouritesDao.updateFavourites(list).subscribe()
            }
        }
    }

    /**
     * After the delete completes, the remaining favourites are reloaded and renumbered to close
     * the gap. For example, sorts 0,1,2 with the middle one removed become 0,2, and are then
     * rewritten as 0,1.
     */
    override fun deleteFavouriteChannel(channelId: Int) {
        favouritesDao.deleteFavouriteChannel(channelId).subscribeOn(Schedulers.io())
            .subscribe({
                favouritesDao.favouriteChannels.subscribe(
                    { favouriteChannels ->
                        if (!favouriteChannels.isNullOrEmpty()) {
                            for (i in favouriteChannels.indices) favouriteChannels[i].favSort = i
                            favouritesDao.updateFavourites(favouriteChannels).subscribe()
                        }
                    }
                ) { it.printStackTrace() }
            }, { it.printStackTrace() })
    }

    override fun add(channel: ChannelData) = saveFavouriteChannel(channel.id.toInt())

    override fun remove(channel: ChannelData) = deleteFavouriteChannel(channel.id.toInt())

    override fun sort(fromChannel: ChannelData, toChannel: ChannelData) =
        shuffleFavourites(fromChannel.id, fromChannel.favSort, toChannel.favSort)

    /**
     * Stores the entries exactly as given, without renumbering their favSort values.
     */
    override fun saveFavouriteChannels(channels: List<FavouriteData>) {
        favouritesDao.updateFavourites(channels).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Returns the raw stored validity value, which validatePlaylist later treats as the time the
     * playlist was saved.
     */
    override fun getValid(): Single<Long> = playlistDao.valid

    /**
     * Zips three one-shot queries. It yields true only when a playlist row exists, the channel
     * query returned rows, and at least one of those rows survives the profile and category
     * filter.
     */
    override fun isChannelExist(channelId: String, profileType: ProfileType): Single<Boolean> {
        val playlist = playlistDao.isPlaylistExist()
        val channel = channelsDao.isChannelExist(channelId)
        val category = categoriesDao.categories

        return Single.zip(playlist, channel, category) { hasPlaylist, hasChannel, hasCategoriesList ->
            if (hasPlaylist.isNullOrEmpty() || hasChannel.isNullOrEmpty()) {
                return@zip false
            }

            val indexedMapChannels =
                getChannelListByProfile(hasChannel, hasCategoriesList, profileType)
            return@zip indexedMapChannels.size > 0
        }
    }

    /**
     * Uses the same zip as isChannelExist but returns the filtered channels. The list is empty
     * when either the playlist or the channel is missing.
     */
    override fun getChannel(channelId: String, profileType: ProfileType): Single<List<ChannelData>> {
        val playlist = playlistDao.isPlaylistExist()
        val channel = channelsDao.isChannelExist(channelId)
        val category = categoriesDao.categories

        return Single.zip(playlist, channel, category) { hasPlaylist, hasChannel, hasCategoriesList ->
            if (hasPlaylist.isNullOrEmpty() || hasChannel.isNullOrEmpty()) {
                return@zip emptyList()
            }

            val indexedMapChannels = getChannelListByProfile(
                hasChannel,
                hasCategoriesList,
                profileType
            )
            return@zip indexedMapChannels.values.toList()
        }
    }

    /**
     * Reactive form of getChannel. combineLatest recomputes whenever any of the three tables
     * emits, and it emits nothing until all three have emitted once.
     */
    override fun getChannelFlowable(
        channelId: String,
        profileType: ProfileType
    ): Flowable<List<ChannelData>> {
        val playlist = playlistDao.isPlaylistExistFlowable()
        val channel = channelsDao.isChannelExistFlowable(channelId)
        val category = categoriesDao.categoriesFlowable

        return Flowable.combineLatest(playlist, channel, category) { hasPlaylist, hasChannel, hasCategoriesList ->
            if (hasPlaylist.isNullOrEmpty() || hasChannel.isNullOrEmpty()) {
                return@combineLatest emptyList()
            }

            val indexedMapChannels =
                getChannelListByProfile(hasChannel, hasCategoriesList, profileType)
            return@combineLatest indexedMapChannels.values.toList()
        }
    }

    /**
     * Builds on getPlaylistFlowable with favourites off and filters the result locally. LOADING
     * emissions are dropped, and ERROR becomes an empty list. LOADED yields either every channel
     * or only the favourites, ordered by their favSort. The favourites list is read once from the
     * Single, so later favourite edits do not reach an existing subscription.
     */
    override fun getPlaylistInPlayer(
        favourites: Boolean,
        profileType: ProfileType
    ): Flowable<List<ChannelData>> {

        return favouritesDao.favouriteChannels.flatMapPublisher { favChannels ->
            val idsList = favChannels.map { it.channelId }

            getPlaylistFlowable(profileType, false)
                .filter { it.status != DataStatus.LOADING }
                .map {
                    when (it.status) {
                        DataStatus.LOADED -> {
                            if (!favourites) {
                                // In getPlaylistFlowable a LOADED state is always built with a
                                // non-null channel list, which is what this non-null assertion
                                // depends on.
                                it.channels!!
                            } else {
                                // Channel ids are Strings while favourite ids are Ints, so each
                                // channel id goes through toInt before the membership check.
                                it.channels!!.filter { channel -> idsList.contains(channel.id.toInt()) }
                                    .map { entity ->
                                        favChannels.firstOrNull { it.channelId.toString() == entity.id }?.let {
                                            // Copies the stored favSort onto the channel object
                                            // itself, so that sortedBy orders the channels by the
                                            // user's favourite order.
                                            entity.favSort = it.favSort
                                        }
                                        return@map entity
                                    }.sortedBy { it.favSort }
                            }
                        }
                        else -> {
                            return@map emptyList<ChannelData>()
                        }
                    }
                }
        }.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
    }

    /**
     * With needCategories off, every channel is returned unchanged. Otherwise a channel is kept
     * when any of its category ids lies in the allowed set. "basic" is allowed only for DEFAULT.
     * "kids" is allowed for every profile when kids mode is disabled, and only for KIDS when it is
     * enabled. So a DEFAULT profile with kids mode on sees basic channels only, and a KIDS profile
     * with kids mode on sees kids channels only.
     */
    private fun getChannelListByProfile(
        hasChannel: List<ChannelData>,
        hasCategoriesList: List<CategoriesData>,
        profileType: ProfileType
    ): IndexedMap<String, ChannelData> {
        if (configuration.needCategories) {
            val categoryIds = hasCategoriesList.filter { categoryData  ->
                (profileType == ProfileType.DEFAULT && categoryData.type == "basic") ||
                        ((!configuration.isKidsModeEnabled || profileType == ProfileType.KIDS) && categoryData.type == "kids")
            }.map { it.id }
            return Mappers.mapChannelsToIndexedMap(hasChannel.filter { channel ->
                channel.categories.any { categoryId ->
                    categoryIds.contains(categoryId)
                }
            })
        }
        else return Mappers.mapChannelsToIndexedMap(hasChannel)
    }

    /**
     * Loads the stored channel and takes the stream, time zone, player, DRM and archive fields
     * from the request, keeping everything else. The Completable completes in the same way on
     * success and on a failed load or save.
     */
    override fun updateChannel(data: ChannelRequestData): Completable {
        return Completable.create { emitter ->
            channelsDao
                .getChannelById(data.id)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {channel ->
                        val stream = StreamData(
                            data.url,
                            data.urlSound,
                            data.cdn ?: "",
                            channel.stream.archive
                        )
                        // This is a positional constructor call, so the argument order must match
                        // ChannelData's parameter order exactly. data.id replaces the stored id.
                        val updatedChannel = ChannelData(
                            data.id,
                            channel.ruName,
                            channel.address,
                            channel.sortIndex,
                            channel.access,
                            channel.number,
                            channel.image,
                            channel.isForeign,
                            channel.regionCode,
                            channel.sort,
                            channel.drmStatus,
                            channel.isFederal,
                            channel.useForeignPlayer,
                            channel.owner,
                            channel.categories,
                            channel.valvoroEventsUrl,
                            channel.hasEpg,
                            data.timeZone,
                            channel.withUrlSound,
                            channel.foreignPlayerKey,
                            data.foreignPlayer,
                            channel.isValvoro,
                            stream,
                            channel.favSort,
                            channel.fav,
                            data.useExternalPlayer,
                            data.externalPlayerCode,
                            data.drm,
                            data.keyServer,
                            data.dayArchive,
                            data.withArchive,
                            data.urlArchive,
                        )
                        channelsDao.saveChannel(updatedChannel)
                            .observeOn(Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { emitter.onComplete() },
                                {
                                    emitter.onComplete()
                                }
                            )
                    },
                    { emitter.onComplete() }
                )
        }
    }

    /**
     * Reports true when the playlist query returns at least one row.
     */
    override fun isPlaylistExist(): Single<Boolean> {
        return playlistDao.isPlaylistExist().map { it.isNotEmpty() }
    }

    override fun isPlaylistExistFlowable(): Flowable<Boolean> {
        return playlistDao.isPlaylistExistFlowable().map { it.isNotEmpty() }
    }

    /**
     * Applies the same profile filter as the other lookups and takes the entry at index 0. The
     * result is a one-element list, or an empty list when no channel passes the filter.
     */
    override fun getFirstChannelFromPlaylist(profileType: ProfileType): Single<List<ChannelData>> {
        val singleChannels = channelsDao.getChannelsSingle()
        val singleCategories = categoriesDao.categories

        return Single.zip(singleChannels, singleCategories) { channels, categories ->
            val indexedMap = getChannelListByProfile(channels, categories, profileType)
            val firstChannel = indexedMap.at(0)
            firstChannel?.let { listOf(it) } ?: emptyList()
        }
    }

    /**
     * Yields true once a LOADED kids playlist has at least one channel. ERROR maps to an empty
     * list, so it reports false.
     */
    override fun isKidsChannelsAvailable(): Flowable<Boolean> {
        return getPlaylistInPlayer(false, ProfileType.KIDS).map { it.isNotEmpty() }
    }

    /**
     * filterNotNull drops null values, so collectors receive only dates that have actually been
     * stored.
     */
    override fun getDateActivateV(): Flow<Long> = playlistDao.dateActivateV.filterNotNull()

    override fun getDateActivateM(): Flow<Long> = playlistDao.dateActivateM.filterNotNull()

    override fun getNskActivate(): Flowable<Long> = playlistDao.nskActivate

    /**
     * Five sources drive the combineLatest: channels, stored validity, user minutes, the
     * ten-minute tick and the fail count. The tick and the fail count carry no data, but each new
     * value re-runs the decision. That can retry a load or revalidate expiry without any change to
     * the database.
     */
    override fun getPlaylistFlowable(
        profileType: ProfileType,
        favouriteChannels: Boolean
    ): Flowable<CurrentPlaylist> {

        // Runs when the stream is built, not on each emission, and the reload it triggers happens
        // at most once per process.
        validateEmergencyModePlaylist()

        val flowableChannels =
            playlistLocalSource.getChannels(profileType, favouriteChannels)

        return Flowable.combineLatest(
            flowableChannels,
            playlistDao.validFlowable,
            configRepository.getUserMinutesFlowable(),
            validateInterval,
            failCountFlowable
        ) { channels, valid, userMinutes, _, _ ->
            if (valid.isEmpty() && channels.isEmpty()) {

                // With no cache at all, a new load starts only when the remote source allows it. A
                // load already in progress still reports LOADING, and only when neither holds is
                // ERROR emitted.
                if (playlistRemoteSource.isPlaylistCanLoading()) {
                    playlistRemoteSource.loadPlaylist()
                    return@combineLatest CurrentPlaylist(DataStatus.LOADING, null)
                }
                if (playlistRemoteSource.isLoadingNow()) {
                    return@combineLatest CurrentPlaylist(DataStatus.LOADING, null)
                }
                return@combineLatest CurrentPlaylist(DataStatus.ERROR, null)
            }
            // Data is emitted when both the validity timestamp and the channels are present, or
            // whenever favourites were requested. The first validity value, when one is stored, is
            // checked for expiry each time data is emitted.
            if ((valid.isNotEmpty() && channels.isNotEmpty()) || favouriteChannels) {
                valid.firstOrNull()?.let { validatePlaylist(it, userMinutes) }
                return@combineLatest CurrentPlaylist(DataStatus.LOADED, channels)
            } else {
                return@combineLatest CurrentPlaylist(DataStatus.LOADING, null)
            }
        }
    }

    /**
     * Applies the same loading decision as getPlaylistFlowable, but uses the local source's item
     * list and wraps each result in DataState, with Loading, Error or Data.
     */
    override fun getChannelList(
        profileType: ProfileType,
        favouriteChannels: Boolean,
        displayFavoritesMode: Flowable<DisplayFavouritesMode>?
    ): Flowable<DataState<List<PlaylistItemData>>> {

        // The favourites are those of the favourites table: the channels table's flag is not
        // written.
        val flowableChannels = Flowable.combineLatest(
            playlistLocalSource.getChannelsList(profileType, false, displayFavoritesMode),
            favouritesDao.favouriteChannelsFlowable
        ) { channels, favourites -> markFavourites(channels, favourites, favouriteChannels) }

        return Flowable.combineLatest(
            flowableChannels,
            playlistDao.validFlowable,
            configRepository.getUserMinutesFlowable(),
            validateInterval,
            failCountFlowable
        ) { channels, valid, userMinutes, _, _ ->
            if (valid.isEmpty() && channels.isEmpty()) {

                if (playlistRemoteSource.isPlaylistCanLoading()) {
                    playlistRemoteSource.loadPlaylist()
                    return@combineLatest DataState.Loading
                }

                if (playlistRemoteSource.isLoadingNow()) {
                    return@combineLatest DataState.Loading
                }

                return@combineLatest DataState.Error()
            }

            if ((valid.isNotEmpty() && channels.isNotEmpty()) || favouriteChannels) {
                valid.firstOrNull()?.let { validatePlaylist(it, userMinutes) }
                return@combineLatest DataState.Data(channels)
            } else {
                return@combineLatest DataState.Loading
            }
        }
    }

    /**
     * Copies of the channels with fav and favSort from the favourites table (copies, so that a list
     * already shown compares unequal); with onlyFavourites just the favourites, in their order.
     */
    private fun markFavourites(
        items: List<PlaylistItemData>,
        favourites: List<FavouriteData>,
        onlyFavourites: Boolean
    ): List<PlaylistItemData> {
        val sorts = favourites.associate { it.channelId.toString() to it.favSort }
        val marked = items.map { item ->
            if (item !is ChannelData) item
            else item.copy(fav = item.id in sorts, favSort = sorts[item.id] ?: 0).also { it.category = item.category }
        }
        return if (onlyFavourites) marked.filterIsInstance<ChannelData>().filter { it.fav }.sortedBy { it.favSort } else marked
    }

    /**
     * Keeps the state unchanged and, for Data, drops every item that is not a ChannelData.
     */
    override fun getChannelListWithoutCategories(
        profileType: ProfileType,
        favouriteChannels: Boolean,
        displayFavoritesMode: Flowable<DisplayFavouritesMode>?
    ): Flowable<DataState<List<ChannelData>>> {
        return getChannelList(
            profileType,
            favouriteChannels,
            displayFavoritesMode
        ).map { result ->
            when (result) {
                is DataState.Loading -> DataState.Loading
                is DataState.Error -> DataState.Error(result.message)
                is DataState.Data -> DataState.Data(
                    result.item.filterIsInstance<ChannelData>()
                )
            }
        }
    }

    /**
     * Валидация плейлиста по времени
     * Перезагрузка плейлиста, если выставлен флаг обновления
     */
    private fun validatePlaylist(time: Long, userMinutes: Int) {

        // The update flag is cleared before the reload starts, so a flag that has been set causes
        // exactly one reload.
        if (presetsRepository.getUpdatePlaylist()) {

            presetsRepository.setUpdatePlaylist(false)
            playlistRemoteSource.loadPlaylist()

        } else if ((playlistRemoteSource.isPlaylistCanLoading() && PlaylistUtils.isPlaylistExpired(
                time,
                userMinutes
            ) || playlistRemoteSource.isPlaylistNeedToBeUpdated())
            && !playlistRemoteSource.isLoadingNow()
        ) {
            // Since && binds tighter than ||, isPlaylistCanLoading gates only the expiry branch,
            // while a playlist marked as needing an update reloads without that check. Either way,
            // no reload starts while one is already running.
            playlistRemoteSource.loadPlaylist()
        }
    }

    private fun validateEmergencyModePlaylist() {
        // additionWatcher lives in the companion, so even with several streams built, the reload
        // of an emergency playlist is requested once per process.
        if (!additionWatcher && presetsRepository.isLastPlaylistWasEmergency()) {
            additionWatcher = true

            playlistRemoteSource.loadPlaylist()
        }
    }

    override fun getPlaylist(
        profileType: ProfileType,
        favouriteChannels: Boolean
    ): Single<CurrentPlaylist> {
        // take(1) completes the stream after its first emission, so toList yields that one.
        return getPlaylistFlowable(profileType, favouriteChannels).take(1).toList()
            .map { channelsList -> channelsList.first() }
    }

    override fun forceUpdatePlaylist(requestInterface: RequestInterface<List<ChannelData>>?) {
        // Starts a reload with the caller's callback, skipping the expiry and loading checks that
        // validatePlaylist applies.
        playlistRemoteSource.loadPlaylist(requestInterface)
    }

    override fun onResumeValidate() {
        val lastUserTz = presetsRepository.getLastUserTz()
        // A reload happens only when loading is allowed and a previous time zone was stored that
        // differs from the device's current one. A null stored zone skips the reload.
        if (playlistRemoteSource.isPlaylistCanLoading() &&
            lastUserTz != null &&
            lastUserTz != TimeEpg.getTimeZone()
        ) {
            playlistRemoteSource.loadPlaylist()
        }
    }

    override fun updateBySwipe(): Flow<DataState<Unit>> {
        return playlistRemoteSource.updateBySwipe()
    }

    /**
     * Creates a minimal playlist holding one channel and its categories. Null activation dates are
     * stored as 0. The DAO calls run synchronously on the subscribing thread, in this order:
     * playlist, channel, categories. An exception from any of them is routed by Completable.create
     * to onError, and completion comes only after all three succeed.
     */
    override fun setDefaultPlaylist(
        channel0: ChannelData,
        categoriesChannel0: List<CategoriesData>,
        dateActivateV: Long?,
        dateActivateM: Long?,
        dateActivateN: Long?
    ): Completable {
        return Completable.create { emitter ->
            val playlistData = PlaylistData(
                0L,
                1L,
                "1",
                0,
                dateActivateV ?: 0L,
                dateActivateM ?: 0L,
                dateActivateN ?: 0L
            )
            playlistData.channels = listOf(channel0)
            playlistData.categories = categoriesChannel0
            playlistData.keyServer = ""
            playlistDao.insert(playlistData)
            channelsDao.saveChannel(channel0)
            categoriesDao.insert(playlistData.categories)
            emitter.onComplete()
        }
    }

    /**
     * Loads popular channels only when the requested category is the stored category of type
     * "popular". blockingGet is run inside the IO coroutine, so the calling thread is not blocked.
     * If no popular category exists, nothing happens.
     */
    override fun getPopularChannelsIfNeeded(categoryId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val popularCategory =
                categoriesDao.categories.blockingGet().firstOrNull { it.type == "popular" }
            popularCategory
                ?.takeIf { it.id == categoryId }
                ?.run {
                    playlistRemoteSource.loadPopulars(categoryId)
                }
        }
    }

    /**
     * Delegates directly to the remote source and blocks the calling thread until it returns.
     */
    override fun getPopularChannelsBlocking(): List<PopularChannelsData> =
        playlistRemoteSource.getPopularChannelsBlocking()

    /**
     * Everything here is process-wide and shared by every instance and every stream built from
     * one.
     */
    companion object {
        private var playlistRepository: PlaylistRepository? = null

        // Read and written only through the accessors below, and not linked to
        // failCountPublishSubject.
        private var failCount: Long = 0L
        private var additionWatcher = false
        // startWith(0) emits at once, so the combineLatest streams can produce their first value
        // without waiting ten minutes. After that, a value arrives every ten minutes.
        private val validateInterval = Flowable.interval(10, TimeUnit.MINUTES).startWith(0L)
        private var failCountPublishSubject: PublishSubject<Long> = PublishSubject.create()
        // Built once from the subject that exists when the companion is initialised. A subject
        // installed later through setFailCountPublishSubject does not feed this flowable. LATEST
        // keeps only the newest count, and startWith(0) lets the combining streams start
        // immediately.
        private val failCountFlowable =
            failCountPublishSubject.toFlowable(BackpressureStrategy.LATEST).startWith(0L)

        // Returns the first instance that was created, and every later call ignores its arguments.
        fun getInstance(
            xLHDAgent: String,
            presetsRepository: PresetsRepository,
            conditionsData: ConditionsData,
            playlistDao: PlaylistDao,
            favouritesDao: FavouritesDao,
            channelsDao: ChannelsDao,
            categoriesDao: CategoriesDao,
            userAgent: String,
            statisticSingleton: StatisticSingleton,
            configuration: Configuration,
            configRepository: ConfigRepository,
            playlistLocalSource: PlaylistLocalSource,
            playlistRemoteSource: PlaylistRemoteSource,
            vpnStatusChangeReceiver: VpnStatusChangeReceiver
        ): PlaylistRepository {
            return if (playlistRepository != null) {
                playlistRepository as PlaylistRepository
            } else {
                playlistRepository = PlaylistRepositoryImpl(
                    xLHDAgent,
                    presetsRepository,
                    conditionsData,
                    playlistDao,
                    favouritesDao,
                    channelsDao,
                    categoriesDao,
                    userAgent,
                    statisticSingleton,
                    configuration,
                    configRepository,
                    playlistLocalSource,
                    playlistRemoteSource,
                    vpnStatusChangeReceiver
                )
                playlistRepository as PlaylistRepository
            }
        }

        fun getFailCount(): Long = failCount

        fun setFailCount(failCount: Long) {
            this.failCount = failCount
        }

        fun getFailCountPublishSubject(): PublishSubject<Long> = failCountPublishSubject

        fun setFailCountPublishSubject(failCountPublishSubject: PublishSubject<Long>) {
            this.failCountPublishSubject = failCountPublishSubject
        }

        fun getFailCountFlowable(): Flowable<Long> = failCountFlowable
    }
}
