/*
 * Holds the video player screen's state: the current channel, its EPG stream, the mini or
 * full-screen layout and one-shot UI events. It also exposes presets, ads, teleport and config
 * values to the player fragment. Two init blocks start Rx subscriptions for packs, teleport and
 * ads data. setChannel swaps the per-channel EPG source behind a MediatorLiveData. The layout
 * helpers share the saved states stateBeforeAds and stateBeforePip, so a save must come before its
 * matching restore. onPlayerDestroyed and onCleared end subscriptions in that order of scope, with
 * ads data kept until onCleared.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.PairEpgData
import alnera.ru.common.domain.models.epg.QueueNextEpgData
import alnera.ru.common.domain.repositories.MuteModeRepository
import alnera.ru.common.domain.usecases.epg.CurrentAndNextEpgUseCase
import alnera.ru.common.domain.usecases.epg.CurrentEpgIdUseCase
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.domain.usecases.epg.CurrentValvoroEpgIdUseCase
import alnera.ru.common.domain.usecases.epg.NextEpgUseCase
import alnera.ru.common.domain.usecases.language.LanguageUseCase
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Constants.Enums.FavouriteAction
import alnera.ru.ctv.Constants.Enums.FavouriteScreen
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.Statitics.ChannelReporter
import alnera.ru.ctv.Statitics.OpenChannelPlace
import alnera.ru.ctv.Statitics.StartWatchDelayStatistic
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.ui.fragments.player.PlayerUiEvents
import alnera.ru.ctv.ui.fragments.player.PlayerUiState
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.AdsTeletargetData
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistUseCase
import alnera.ru.domain.usecases.AutoPauseUseCase
import alnera.ru.domain.usecases.ChannelListUseCase
import alnera.ru.domain.usecases.GetMaxQualityUseCase
import alnera.ru.domain.usecases.PlayerErrorUseCase
import alnera.ru.domain.usecases.PlayerPlaylistUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.utils.SingleEvent
import alnera.ru.domain.utils.ads.AdsDataManager
import alnera.ru.domain.utils.ads.MidrollDataManager
import alnera.ru.domain.utils.TimeEpg
import alnera.ru.domain.utils.models.Configuration

import okhttp3.internal.toLongOrDefault

import tv.alnera.adsmodule.LogD
import tv.alnera.vitrinaevents.TechAnalytics

/**
 * Injected ViewModel; the presetsRepository argument is also passed to BaseViewModel, which
 * supplies compositeDisposable and errorCodes used below.
 */
class VideoViewModel @Inject constructor(
    private val playlistUseCase: PlaylistUseCase,
    private val configUseCase: ConfigUseCase,
    private val presetsRepository: PresetsRepository,
    private val billing: Billing,
    private val currentAndNextEpgUseCase: CurrentAndNextEpgUseCase,
    val currentEpgUseCase: CurrentEpgUseCase,
    private val playerErrorUseCase: PlayerErrorUseCase,
    private val muteRepository: MuteModeRepository,
    private val configuration: Configuration,
    private val returnFromKidsUseCase: ReturnFromKidsUseCase,
    private val languageUseCase: LanguageUseCase,
    private val playerPlaylistUseCase: PlayerPlaylistUseCase,
    private val currentEpgIdUseCase: CurrentEpgIdUseCase,
    private val currentValvoroEpgIdUseCase: CurrentValvoroEpgIdUseCase,
    private val newPresetsRepository: alnera.ru.common.domain.repositories.presets.PresetsRepository,
    val autoPauseUseCase: AutoPauseUseCase,
    private val nextEpgUseCase: NextEpgUseCase,
    private val channelListUseCase: ChannelListUseCase,
    private val getMaxQualityUseCase: GetMaxQualityUseCase,
    private val configRepository: ConfigRepository,
) : BaseViewModel(presetsRepository) {

    /**
     * The channel last accepted by setChannel; it is compared there to decide whether the EPG
     * source must be rebuilt.
     */
    private var channel: ChannelData? = null
    /**
     * Layout to restore after ads; saveStateBeforeAds writes it only while it is null, so the
     * first saved value wins until setStateBeforeAds or processBackPress resets it.
     */
    private var stateBeforeAds: PlayerUiState? = null
    /**
     * Layout captured on entering picture-in-picture and restored once by setStateBeforePip.
     */
    private var stateBeforePip: PlayerUiState? = null

    private val _uiState = MutableLiveData<PlayerUiState>()
    val uiState: LiveData<PlayerUiState> get() = _uiState

    /**
     * Events are wrapped in SingleEvent so that re-observing after a configuration change does not
     * replay an exit.
     */
    private val _uiEvents = MutableLiveData<SingleEvent<PlayerUiEvents>>()
    val uiEvents: LiveData<SingleEvent<PlayerUiEvents>> get() = _uiEvents

    private val _teleportState = MutableLiveData<TeleportData>()
    val teleportState: LiveData<TeleportData> get() = _teleportState

    /**
     * Starts as an empty list and is filled from an io thread with postValue, so reads right after
     * construction see the empty list.
     */
    private val qualityChannels = MutableLiveData<List<String>?>(listOf())

    private val playlistDisposable = CompositeDisposable()

    /**
     * Kept apart from configDisposable because it is cleared only in onCleared, so ads data
     * survives onPlayerDestroyed.
     */
    private val adsCD = CompositeDisposable()

    val midrollDataManager = MidrollDataManager()

    /**
     * Field rather than local so the current source can later be removed from _epgLiveData; the
     * initial placeholder only ever holds Loading.
     */
    private var epgSourceLiveData: LiveData<DataState<PairEpgData>> = MutableLiveData<DataState<PairEpgData>>(DataState.Loading)
    /**
     * Stable LiveData for observers; per-channel sources are attached and detached behind it, so
     * observers never need to resubscribe.
     */
    private val _epgLiveData = MediatorLiveData<DataState<PairEpgData>>(DataState.Loading)

    val epgLiveData: LiveData<DataState<PairEpgData>> get() = _epgLiveData

    private val configDisposable = CompositeDisposable()

    /**
     * The midroll manager is cleared before getMidrollsData fills it, so it holds only data from
     * this call.
     */
    init {
        midrollDataManager.clear()
        configUseCase.getMidrollsData(midrollDataManager)

        // Channel ids of the first pack go to qualityChannels
        configDisposable.add(
            configUseCase.getPacksData()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ packs ->
                    packs.firstOrNull()?.let { pack ->
                        configDisposable.add(
                            configUseCase.getChannelsByPackDataId(pack.packId)
                                .observeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ channels ->
                                    qualityChannels.postValue(channels.map { it.channelId })
                                }, {})
                        )
                    }
                }, {})
        )

        // Only the first teleport entry is used and it is posted whether or not it is enabled; the
        // enabled-with-keys check only decides the log line. Errors are logged and nothing is
        // posted.
        configDisposable.add(
            configUseCase.getTeleportData()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ teleports ->
                    teleports.firstOrNull()?.let { teleport ->
                        if (teleport.teleportEnabled && teleport.keys.isNotEmpty()) {
                            LogD.d("OurTeleport", "Инициализация плеера возможна с  $teleport")
                        }
                        _teleportState.postValue(teleport)
                    }
                }, { error ->
                    LogD.d("OurTeleport", "ошибка $error")
                })
        )
    }

    /**
     * Changed only by setDefaultOrientation; the profileType parameters of setChannel and
     * getChannels shadow it and do not update it.
     */
    var profileType: ProfileType = ProfileType.DEFAULT
        private set

    /**
     * Declared after the first init block. Kotlin initializes properties and init blocks in source
     * order, so the init that fills it has to stay below this line.
     */
    private val adsDataManager = AdsDataManager().also {
        Log.d("AdsDataManager", "VideoViewModel hashCode: ${it.hashCode()}")
    }

    init {
        configUseCase.getAdsData(adsDataManager, adsCD)
    }

    /**
     * Runs in viewModelScope, so the report is dropped if the ViewModel is cleared before the EPG
     * lookup returns. Any non-null urlArchive marks the move as archive playback.
     */
    fun sendMoveOnChannel(channel: ChannelData, tvMode: Boolean, openChannelPlace: OpenChannelPlace, urlArchive: String?) {
        viewModelScope.launch {
            val epgData = currentEpgUseCase.getEpgData(channel.mapToQueueChannelData())
            ChannelReporter.sendMoveOnChannel(
                channel,
                epgData,
                openChannelPlace,
                tvMode,
                profileType,
                urlArchive != null
            )
        }
    }

    /**
     * The channel started playing in the app's own player: the delay from the click that opened it,
     * and the start of watching with the programme on air.
     */
    fun sendStartWatching(channel: ChannelData, tvMode: Boolean, clickTime: Long, isPortrait: Boolean) {
        StartWatchDelayStatistic.sendStartWatchDelay(clickTime, System.currentTimeMillis())
        viewModelScope.launch {
            val epgData = currentEpgUseCase.getEpgData(channel.mapToQueueChannelData())
            ApplicationStatisticsReporter.sendStartWatching(
                tvMode, epgData, channel.id, channel.ruName, null, false, false, channel.isForeign, TimeEpg.getTimeZone(),
                channel.streamTimeZone, UserAgent.getVersionName(), profileType, TechAnalytics.isMediaScopeActivate(), false,
                isPortrait, false, false
            )
        }
    }

    /**
     * The channel stopped playing or another took its place: its watching time, live.
     */
    fun sendTimeWatching(channel: ChannelData, tvMode: Boolean) = ApplicationStatisticsReporter.sendTimeWatching(
        channel.id, channel.ruName, null, false, false, false, false, channel.isForeign, TimeEpg.getTimeZone(),
        channel.streamTimeZone.toString(), UserAgent.getVersionName(), null, profileType, isHasSubscribed(),
        TechAnalytics.isMediaScopeActivate(), tvMode, true
    )

    /**
     * A non-numeric channel id becomes 0 through toLongOrDefault instead of throwing.
     */
    fun getNextArchiveEpgLiveData(channel: ChannelData, timeStartNextEpg: Long): LiveData<DataState<EpgData?>> {
        return nextEpgUseCase.getAsLiveData(
            QueueNextEpgData(
                channelId = channel.id.toLongOrDefault(0L),
                streamTimeZone = channel.streamTimeZone,
                ruName = channel.ruName,
                dayArchive = channel.dayArchive,
                hasEpg = channel.hasEpg,
                timeStart = timeStartNextEpg,
                hasArchive = channel.withArchive
            )
        )
    }

    /**
     * Only codes found in errorCodes reach the error use case; all other codes are ignored.
     */
    fun onPlayerError(code: Int) {
        if (errorCodes.contains(code)) {
            playerErrorUseCase.onSourceError()
        }
    }

    /**
     * Category null returns every channel, 0 returns only favourites, and any other value goes
     * through the category filter. Non-Data states such as loading or error map to an empty list,
     * so observers cannot tell them from an empty playlist.
     */
    fun getChannels(onlyFavourite: Boolean = false, profileType: ProfileType, category: Int? = null) = (
        playerPlaylistUseCase
            .getChannels(profileType, onlyFavourite, newPresetsRepository.getDisplayFavoritesFlow())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { dataState ->
                if (dataState is alnera.ru.domain.utils.DataState.Data) {
                    if (category != null) {
                        if (category == 0) {
                            dataState.item.filter { it.fav }
                        } else {
                            channelListUseCase.filterChannelsByCategory(
                                channels = dataState.item,
                                categoryId = category
                            )
                        }
                    } else {
                        dataState.item
                    }
                } else {
                    emptyList()
                }
            }
    ).toLiveData()

    /**
     * Uses value, so it must be called on the main thread. The channel field is kept, so a later
     * setChannel with the same id and time zone only syncs the fav flag and does not reattach an
     * EPG source.
     */
    fun resetChannel() {
        _epgLiveData.removeSource(epgSourceLiveData)
        _epgLiveData.value = DataState.Loading
    }

    /**
     * The DRM status and profile are stored on every call, even when the channel has not changed.
     */
    fun setChannel(channel: ChannelData, profileType: ProfileType) {
        presetsRepository.setLastChannelDrmStatus(channel.drmStatus)
        presetsRepository.setLastProfiler(profileType)
        // this.profileType still holds the previous profile here, so this records the channel
        // watched when moving from DEFAULT to KIDS.
        if (this.channel != null && profileType == ProfileType.KIDS && this.profileType == ProfileType.DEFAULT) {
            returnFromKidsUseCase.setChannelIdBeforeKids(this.channel!!.id)
        }
        // The source is rebuilt when the id or the stream time zone differs. Example: the same id
        // 10 with time zone 3 after 0 rebuilds it, while an identical id and zone falls to the
        // else branch.
        if (this.channel == null || this.channel!!.id != channel.id || this.channel!!.streamTimeZone != channel.streamTimeZone) {
            this.channel = channel
            // The old source is detached before the new one is attached, so a late emission for
            // the previous channel cannot overwrite the new EPG.
            _epgLiveData.removeSource(epgSourceLiveData)
            epgSourceLiveData = currentAndNextEpgUseCase.getAsLiveData(channel.mapToQueueChannelData())
            _epgLiveData.addSource(epgSourceLiveData) { epgData ->
                _epgLiveData.postValue(epgData)
            }
            // The inherited subscriptions end on every real channel change.
            compositeDisposable.clear()
            presetsRepository.setLastChannelId(channel.id, profileType)
            presetsRepository.setLastChannelForDebugInfo(channel.ruName + ":" + channel.id)
            presetsRepository.setLastChannelIsForeign(channel.isForeign.toString())
        } else {
            // For the same channel only the favourite flag is copied onto the stored instance.
            this.channel!!.fav = channel.fav
        }
    }

    /**
     * The flag on the stored channel is toggled, and the statistics event is sent only when
     * adding. Example: fav false becomes true, the ADD event is sent, the channel is saved, and
     * true is returned. Without a channel currentFlag is returned unchanged.
     */
    fun onFavouriteAction(currentFlag: Boolean): Boolean {
        channel?.let {
            it.fav = !it.fav
            if (it.fav) {
                ApplicationStatisticsReporter.sendActionWithFavourite(
                    it,
                    FavouriteAction.ADD,
                    FavouriteScreen.PLAYER
                )
            }
            if (!it.fav) {
                playlistUseCase.deleteFavouriteChannel(channelId = it.id.toInt())
            } else {
                playlistUseCase.saveFavouriteChannel(channelId = it.id.toInt())
            }
            return it.fav
        }
        return currentFlag
    }

    /**
     * configDisposable is cleared too, and its subscriptions were started only in init, so
     * qualityChannels and teleportState stop updating for the rest of this instance's life.
     */
    fun onPlayerDestroyed() {
        compositeDisposable.clear()
        _epgLiveData.removeSource(epgSourceLiveData)
        playlistDisposable.clear()
        configDisposable.clear()
    }

    override fun onCleared() {
        onPlayerDestroyed()
        adsCD.clear()
        super.onCleared()
    }

    fun switchSubtitles(showSubtitles: Boolean) {
        presetsRepository.setSubtitlesOn(showSubtitles)
    }

    fun isSubtitlesOn() = presetsRepository.isSubtitlesOn()

    fun getTimeFlag() = presetsRepository.getTimerFlag()
    fun getTimerTime() = presetsRepository.getTimerTime()

    fun isHasSubscribed() = billing.isHaveSubscription()

    /**
     * userMinutes shifts the clock back. Example: 5 gives now minus 300000 ms.
     */
    fun getCurrentTime() = System.currentTimeMillis() - presetsRepository.userMinutes.toLong() * 60 * 1000

    fun getTeletargetAdsBlockList(): ArrayList<AdsData> = adsDataManager.teletargetAdsBlockList
    fun getAdsTeletargetList(): ArrayList<AdsTeletargetData> = adsDataManager.adsTeletargetList

    fun getTvisChannels(): List<String> = presetsRepository.getTvisChannels()

    fun setShowInToast() {
        presetsRepository.setShowInToast()
    }

    fun getShowInToast() = presetsRepository.getShowInToast()

    fun isMuted() = muteRepository.isMuted()

    fun getActiveStatus() = muteRepository.activateStatus.invoke()

    /**
     * KIDS always forces full screen. DEFAULT keeps the current state when the profile is
     * unchanged and a state exists; otherwise it picks mini in split mode and full screen without
     * it. Example: going from KIDS to DEFAULT with splitPlayer gives MiniPlayer. The profile is
     * stored last because the DEFAULT branch compares against the old value.
     */
    fun setDefaultOrientation(profileType: ProfileType = this.profileType) {
        when (profileType) {
            ProfileType.KIDS -> {
                _uiState.value = PlayerUiState.FullScreenPlayer
            }

            ProfileType.DEFAULT -> {
                _uiState.value = if (_uiState.value != null && this.profileType == profileType) {
                    _uiState.value
                } else {
                    if (configuration.splitPlayer) PlayerUiState.MiniPlayer else PlayerUiState.FullScreenPlayer
                }
            }
        }

        this.profileType = profileType
    }

    fun expandFullScreenPlayer() {
        this._uiState.value = PlayerUiState.FullScreenPlayer
    }

    /**
     * In split mode, back collapses full screen to mini; in KIDS it also queues MiniPlayer as the
     * state to restore and emits ExitFromKids. Already mini, or not in split mode, emits
     * ExitFromPlayer and drops the saved ads state.
     */
    fun processBackPress() {
        if (_uiState.value != PlayerUiState.MiniPlayer && configuration.splitPlayer) {
            if (_uiState.value == PlayerUiState.FullScreenPlayer) {
                if (profileType == ProfileType.KIDS) {
                    stateBeforeAds = PlayerUiState.MiniPlayer
                    _uiEvents.value = SingleEvent(PlayerUiEvents.ExitFromKids)
                } else {
                    stateBeforeAds = null
                }
                _uiState.value = PlayerUiState.MiniPlayer
            }
        } else {
            _uiEvents.value = SingleEvent(PlayerUiEvents.ExitFromPlayer)
            stateBeforeAds = null
        }
    }

    /**
     * Only split mode reacts. KIDS is pinned to full screen, and DEFAULT collapses to mini only
     * when turning portrait from full screen, saving the prior state first.
     */
    fun onOrientationChanged(orientation: Int) {
        LogD.d("OrientationDebug","ViewViewModel onOrientationChanged: $orientation")
        if (configuration.splitPlayer) {
            if (profileType == ProfileType.KIDS) {
                _uiState.value = PlayerUiState.FullScreenPlayer
            } else if (_uiState.value == PlayerUiState.FullScreenPlayer && orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                saveStateBeforeAds()
                _uiState.value = PlayerUiState.MiniPlayer
            }
        }
    }

    fun isSplitPlayer() = configuration.splitPlayer

    /**
     * Only Arabic is treated as right-to-left.
     */
    fun isRtl() = languageUseCase.getLanguage().isoName == LanguagesList.ARABIC.isoName

    fun saveStateBeforePip() {
        stateBeforePip = _uiState.value
    }

    fun setStateBeforePip() {
        // Restores only once; the saved state is cleared so a second call does nothing.
        stateBeforePip?.let {
            _uiState.value = it
            stateBeforePip = null
        }
    }

    fun saveStateBeforeAds() {
        if (stateBeforeAds == null) {
            stateBeforeAds = _uiState.value
        }
    }

    fun setStateBeforeAds() {
        stateBeforeAds?.let {
            _uiState.value = it
            stateBeforeAds = null
        }
    }

    fun getCurrentEpgId(channel: ChannelData) = currentEpgIdUseCase.invoke(channel.mapToQueueChannelData())

    fun saveSelectedChannelInfo(isFirstChannelChanged: Boolean) {
        if (isFirstChannelChanged) {
            presetsRepository.setFirstChannelChanged()
        }
    }

    /**
     * The previous subscription of the shared use case is disposed before a new flow is built, so
     * only the latest channel's flow stays active.
     */
    fun getCurrentValvoroEpgId(channel: ChannelData): Flow<Long?> {
        currentValvoroEpgIdUseCase.dispose()
        LogD.e("adsmodule", "get current epg for ${channel.id}")
        return currentValvoroEpgIdUseCase.invoke(channel.mapToQueueChannelData())
    }

    fun getMaxQuality(isMobileNetwork: Boolean) = getMaxQualityUseCase(isMobileNetwork)

    suspend fun getBitrateList() = configRepository.getBitrateList()

    /**
     * Always returns false regardless of config.
     */
    @Deprecated("CDN больше не используется на фронте", ReplaceWith("false"))
    fun isCDNFlag(): Boolean = false
}
