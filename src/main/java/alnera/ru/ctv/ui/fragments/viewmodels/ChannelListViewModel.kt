/*
 * The channel list screen's model: the playlist of the current profile as ChannelsListUiState,
 * narrowed by the chosen config category or by a search query, favourites marked and unmarked,
 * and whether the premium icon shows. The config names the category the list starts on, and
 * the last channel watched (LastViewedChannelUseCase) what the app's start opens.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.domain.usecases.language.LanguageUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.ui.fragments.channels.ChannelsListUiState
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.config.ConfigCategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.usecases.ChannelListUseCase
import alnera.ru.domain.usecases.ConfigCategoryUseCase
import alnera.ru.domain.usecases.FavouriteUseCase
import alnera.ru.domain.usecases.LastViewedChannelUseCase
import alnera.ru.domain.usecases.PremiumIconUseCase
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.SingleEvent

private const val POPULAR_CATEGORY_TYPE = "popular"

class ChannelListViewModel @Inject constructor(
    private val presetsRepository: PresetsRepository,
    private val playlistRepository: PlaylistRepository,
    val currentEpgUseCase: CurrentEpgUseCase,
    private val channelListUseCase: ChannelListUseCase,
    private val favouriteUseCase: FavouriteUseCase,
    private val configCategoryUseCase: ConfigCategoryUseCase,
    private val lastViewedChannelUseCase: LastViewedChannelUseCase,
    private val premiumIconUseCase: PremiumIconUseCase,
    private val billing: Billing,
    private val conditionsData: ConditionsData,
    private val newPresetsRepository: alnera.ru.common.domain.repositories.presets.PresetsRepository,
    private val configUseCase: ConfigUseCase,
    private val languageUseCase: LanguageUseCase,
    private val configRepository: ConfigRepository,
) : BaseViewModel(presetsRepository) {

    private val _uiState = MutableLiveData<ChannelsListUiState>(ChannelsListUiState.Loading)
    val uiState: LiveData<ChannelsListUiState> = _uiState

    private var channels: List<PlaylistItemData> = emptyList()
    private var categories: List<ConfigCategoriesData> = emptyList()
    private var categoryId: Int? = null
    private var query: String = ""
    private var favouriteChannels = false
    private var publishGeneration = 0

    /**
     * The config's start_category_id, once the config is loaded.
     */
    var startCategoryId: Int? = null
        private set

    private val startCategory = configRepository.getConfig().take(1).subscribe({ startCategoryId = it.startCategoryId }, {})

    private val _startChannel = MutableLiveData<SingleEvent<OpenData>>()

    /**
     * What the app's start opens (LastViewedChannelUseCase), asked once for this screen, so the
     * list shown again after going back opens nothing.
     */
    val startChannel: LiveData<SingleEvent<OpenData>> = _startChannel

    private val lastChannel = lastViewedChannelUseCase.get()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ _startChannel.value = SingleEvent(it) }, {})

    val tvMode: Boolean get() = conditionsData.tvMode

    fun isAdaptiveTheme(): Boolean = presetsRepository.isAdaptiveTheme(conditionsData.tvMode)

    fun getPremiumIconAvailability(): LiveData<Boolean> = premiumIconUseCase.getAvailability()

    /**
     * Follows the playlist of the last profile; each new list is shown under the current category
     * and query. An error answer shows the error state, a list of no favourites the empty one.
     */
    fun loadChannels(favouriteChannels: Boolean = this.favouriteChannels) {
        this.favouriteChannels = favouriteChannels
        compositeDisposable.clear()
        compositeDisposable.add(
            channelListUseCase.getChannelList(
                presetsRepository.lastProfiler,
                favouriteChannels,
                newPresetsRepository.getDisplayFavoritesFlow(),
            )
                .subscribeOn(Schedulers.io())
                .map { state ->
                    if (state is DataState.Data) categories = configCategoryUseCase.getCategories()
                    state
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    when (state) {
                        is DataState.Loading -> _uiState.value = ChannelsListUiState.Loading
                        is DataState.Error -> _uiState.value = ChannelsListUiState.Error
                        is DataState.Data -> {
                            channels = state.item
                            publish()
                        }
                    }
                }, { _uiState.value = ChannelsListUiState.Error })
        )
    }

    fun selectCategory(categoryId: Int?) {
        this.categoryId = categoryId
        categories.firstOrNull { it.id == categoryId && it.type == POPULAR_CATEGORY_TYPE }
            ?.let { playlistRepository.getPopularChannelsIfNeeded(it.id) }
        publish()
    }

    override fun onCleared() {
        startCategory.dispose()
        lastChannel.dispose()
        super.onCleared()
    }

    fun search(query: String) {
        this.query = query
        publish()
    }

    fun reverseFavourite(channel: ChannelData) {
        favouriteUseCase.reverse(channel)
    }

    /**
     * The category filter is worked out on the io thread, since the config categories are read
     * from the database.
     */
    private fun publish() {
        val all = channels
        val category = categoryId
        val text = query
        val generation = ++publishGeneration
        when {
            text.isNotEmpty() -> {
                val found = channelListUseCase.filter(all.filterIsInstance<ChannelData>(), text)
                _uiState.value = if (found.isEmpty()) ChannelsListUiState.SearchNoResult(text)
                else ChannelsListUiState.FilteredChannels(found)
            }
            category != null -> compositeDisposable.add(
                io.reactivex.Single.fromCallable {
                    channelListUseCase.filterChannelsByCategory(all.filterIsInstance<ChannelData>(), category)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (generation == publishGeneration) _uiState.value = ChannelsListUiState.FilteredChannels(it)
                    }, {
                        if (generation == publishGeneration) _uiState.value = ChannelsListUiState.Error
                    })
            )
            all.isEmpty() && favouriteChannels -> _uiState.value = ChannelsListUiState.NoFavourites
            else -> _uiState.value = ChannelsListUiState.ChannelsList(all, categories)
        }
    }
}
