/*
 * The sidebar's model: the channels of the current profile for the sidebar list, favourites, the
 * premium icon and the app start events.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.LiveData
import javax.inject.Inject
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.usecases.ChannelListUseCase
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
import alnera.ru.domain.usecases.ConfigCategoryUseCase
import alnera.ru.domain.usecases.FavouriteUseCase
import alnera.ru.domain.usecases.KidsModeUseCase
import alnera.ru.domain.usecases.PremiumIconUseCase
import alnera.ru.domain.usecases.PushUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.usecases.StartAppUseCase
import alnera.ru.domain.utils.models.Configuration

/**
 * currentEpgUseCase is the only public constructor property, so callers can reach the current
 * programme use case through the model; every other dependency stays private.
 */
class SidebarViewModel @Inject constructor(
    private val presetsRepository: PresetsRepository,
    val currentEpgUseCase: CurrentEpgUseCase,
    private val channelListUseCase: ChannelListUseCase,
    private val favouriteUseCase: FavouriteUseCase,
    private val kidsModeUseCase: KidsModeUseCase,
    private val premiumIconUseCase: PremiumIconUseCase,
    private val billing: Billing,
    private val conditionsData: ConditionsData,
    private val startAppUseCase: StartAppUseCase,
    private val configuration: Configuration,
    private val pushUseCase: PushUseCase,
    private val returnFromKidsUseCase: ReturnFromKidsUseCase,
    private val channelsDisplayModeUseCase: ChannelsDisplayModeUseCase,
    private val newPresetsRepository: alnera.ru.common.domain.repositories.presets.PresetsRepository,
    private val configCategoryUseCase: ConfigCategoryUseCase,
) : BaseViewModel(presetsRepository) {

    /**
     * Read from conditionsData on each access rather than copied at construction.
     */
    val tvMode: Boolean get() = conditionsData.tvMode

    /**
     * Unlike SettingsViewModel.isAdaptiveTheme, the TV flag comes from conditionsData, so callers
     * pass nothing.
     */
    fun isAdaptiveTheme(): Boolean = presetsRepository.isAdaptiveTheme(conditionsData.tvMode)

    /**
     * The channel the guide opens on: the last watched one of the current profile, else the first.
     */
    fun getSelectedChannel(channels: IndexedMap<String, ChannelData>): ChannelData? =
        presetsRepository.getLastChannelId(presetsRepository.lastProfiler)?.let { channels[it] } ?: channels.at(0)

    /**
     * The profile is read from presetsRepository.lastProfiler at call time, so LiveData obtained
     * earlier stays tied to the profile that was current then; favouriteChannels is handed through
     * unchanged to the use case.
     */
    fun getChannels(favouriteChannels: Boolean): LiveData<IndexedMap<String, ChannelData>> =
        channelListUseCase.getChannelsAsLiveData(presetsRepository.lastProfiler, favouriteChannels)

    /**
     * Hands back the use case's LiveData directly; the model adds no mapping or caching.
     */
    fun getPremiumIconAvailability(): LiveData<Boolean> = premiumIconUseCase.getAvailability()

    /**
     * Passes the channel straight to favouriteUseCase and returns nothing; the model holds no
     * favourite state of its own.
     */
    fun reverseFavourite(channel: ChannelData) {
        favouriteUseCase.reverse(channel)
    }
}
