/*
 * Acts as the main screen's state holder: it draws config, ads, playlist, region, kids mode, mute,
 * onboarding and policy data from injected use cases and repositories, and exposes them as
 * LiveData, Flow or Flowable. Construction starts coroutines that live as long as the model: a
 * user-region change refreshes the playlist, and the lime events URL flow is collected. init()
 * starts a second set of coroutines tracked in jobs, plus Rx subscriptions in compositeDisposable,
 * and cancels both sets first, so it can be called again. Navigation reaches the UI as
 * SingleEvent<OpenData> through event, and a channel to auto-open reaches it through firstChannel.
 * The profile type is kept in memory and saved on every assignment.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import alnera.ru.common.domain.models.RequestFingerprintData
import alnera.ru.common.domain.models.User
import alnera.ru.common.domain.repositories.MuteModeRepository
import alnera.ru.common.domain.usecases.authorization.SendFingerprintUseCase
import alnera.ru.common.domain.usecases.config.TimeDiffUseCase
import alnera.ru.common.domain.usecases.epg.AdCodeEpgUseCase
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.domain.usecases.epg.RegionCodeUseCase
import alnera.ru.common.domain.usecases.language.LanguageUseCase
import alnera.ru.ctv.Others.NetworkManager
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.ctv.ui.utils.enumToStringGender
import alnera.ru.ctv.ui.utils.getDeviceType
import alnera.ru.ctv.ui.utils.getPlatform
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.domain.LastPlace
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.Trigger
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.PaymentData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.nsk.NskUseCase
import alnera.ru.domain.playlist.PlaylistUseCase
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.usecases.KidsModeUseCase
import alnera.ru.domain.usecases.OnCreateUseCase
import alnera.ru.domain.usecases.PoliciesUseCase
import alnera.ru.domain.usecases.PushUseCase
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.usecases.StartAppUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase
import alnera.ru.domain.usecases.UserRegionUseCase
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase
import alnera.ru.domain.utils.SingleEvent
import alnera.ru.domain.utils.ads.AdsDataManager
import alnera.ru.domain.valvoro.ValvoroUseCase

import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.common.MetricaMethods
import tv.alnera.vitrinaevents.TechAnalytics

/**
 * nskUseCase and onCreateUseCase are plain parameters used only during construction. Two different
 * PresetsRepository types are injected: presetsRepository, also handed to BaseViewModel, holds
 * region, triggers, subscription and profile flags, while newPresetsRepository supplies user age
 * and gender, the ISO region and GDPR values.
 */
class MainViewModel @Inject constructor(
    private val configUseCase: ConfigUseCase,
    private val valvoroUseCase: ValvoroUseCase,
    nskUseCase: NskUseCase,
    private val presetsRepository: PresetsRepository,
    private val conditionsData: ConditionsData,
    private val adCategoryUseCase: AdCodeEpgUseCase,
    private val startAppUseCase: StartAppUseCase,
    private val pushUseCase: PushUseCase,
    private val kidsModeUseCase: KidsModeUseCase,
    private val onboardingUseCase: OnboardingUseCase,
    private val regionsUseCase: RegionsUseCase,
    onCreateUseCase: OnCreateUseCase,
    private val updatePlaylistUseCase: UpdatePlaylistUseCase,
    private val policiesUseCase: PoliciesUseCase,
    private val currentEpgUseCase: CurrentEpgUseCase,
    private val userRegionUseCase: UserRegionUseCase,
    private val languageUseCase: LanguageUseCase,
    private val muteRepository: MuteModeRepository,
    private val playlistUseCase: PlaylistUseCase,
    private val returnFromKidsUseCase: ReturnFromKidsUseCase,
    private val regionCodeUseCase: RegionCodeUseCase,
    private val configRepository: ConfigRepository,
    private val channelRepository: ChannelRepository,
    private val fingerprintUseCase: SendFingerprintUseCase,

    private val newPresetsRepository: alnera.ru.common.domain.repositories.presets.PresetsRepository,
    private val timeDiffUseCase: TimeDiffUseCase
) : BaseViewModel(presetsRepository) {

    val configUpdate: LiveData<Boolean> = MutableLiveData()

    /**
     * Holds a channel waiting to be opened after a playlist update; null means nothing is pending.
     * It is written on the main thread in updatePlaylist and reset by channelShowed.
     */
    private val openFirstChannel = MutableLiveData<ChannelData?>()
    /**
     * Read once at construction, so it is the use case's LiveData instance for the whole life of
     * this model.
     */
    val nskActivate: LiveData<Long> = nskUseCase.getNskActivate()

    /**
     * Starts as DEFAULT in memory on every construction; the setter of profileType saves each new
     * value but nothing here reads it back.
     */
    private var _profileType: ProfileType = ProfileType.DEFAULT

    /**
     * Only coroutines launched by init() go here. Those launched in the init blocks are not
     * tracked, so they run until viewModelScope itself is cancelled.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Cancels before clearing; clearing alone would drop the references while the collectors kept
     * running. On an empty list it does nothing.
     */
    fun clearJobs() {
        jobs.forEach {
            it.cancel()
        }
        jobs.clear()
    }

    fun init() {
        // Both resets come first so a repeated init() does not stack duplicate collectors. The
        // compositeDisposable clear also disposes subscriptions added by sendFingerprint,
        // updatePlaylist, openKidsPlayer and the profile setter.
        clearJobs()
        compositeDisposable.clear()

        // Fills this model's own adsDataManager, with disposal tied to compositeDisposable so the
        // next init() or destroy() stops it.
        configUseCase.getAdsData(adsDataManager, compositeDisposable)

        // The mute mode's activation events go to the statistics, in the order they come.
        jobs.add(viewModelScope.launch {
            muteRepository.getTTABCEventsFlow().collect { events ->
                events.forEach { LimeMetrica.reportEvent("Активация mute", mapOf(MetricaMethods.ttabcEventToString(it) to null)) }
            }
        })

        // The empty collect body only keeps this flow subscribed while the job lives; any effect
        // comes from the flow's own upstream operators.
        jobs.add(viewModelScope.launch {
            muteRepository.getActivateStatusFlow().collect { }
        })

        jobs.add(viewModelScope.launch {
            // Non-null activation values from both Valvoro flows are forwarded to tech analytics;
            // null emissions are skipped. The V date also settles the mute mode's activation, and
            // the mute mode then loads and reports its state.
            valvoroUseCase.getDateActivateV().collect {
                if (it != null) {
                    configUseCase.techAnalyticEventSend(it)
                    muteRepository.installActivateStatus(it)
                    muteRepository.initMetricEvents()
                }
            }
        })

        jobs.add(viewModelScope.launch {
            valvoroUseCase.getDateActivateM().collect {
                if (it != null) {
                    configUseCase.techAnalyticEventSend(it)
                }
            }
        })

        subscribeRegions()
    }

    /**
     * Reads config once and acts only on a Data.Info result; any other Data result sends nothing.
     * Subscribing on the io scheduler keeps the package-manager and network-type lookups off the
     * main thread.
     */
    fun sendFingerprint(context: Context, tvMode: Boolean) {
        compositeDisposable.add(
            configUseCase.getConfigOnce()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe { data ->
                    if (
                        data is Data.Info<*>
                    ) {
                        val pkg = context.applicationContext.packageName
                        val deviceId = UserAgent.getDeviceId(context)
                        val deviceType = getDeviceType(context)
                        val vendorModel = "${Build.BRAND} ${Build.MODEL}"
                        val platform = getPlatform(tvMode)
                        val os = "android"
                        val sdkVersion = Build.VERSION.SDK_INT.toString()
                        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                        val requestTime = System.currentTimeMillis()
                        val userAgent = UserAgent.getXLHDAgent(context)
                        // Keeps the part of regionIso before the first hyphen, e.g. "RU-MOW" gives
                        // "RU"; a value with no hyphen is kept whole, and an empty one gives "".
                        val regionCode = (data.item as ConfigData).region.regionIso.split('-').getOrNull(0) ?: ""
                        val region = (data.item as ConfigData).region.name
                        val connectionType = NetworkManager.getType(context).string

                        // Age and gender come from newPresetsRepository, with gender turned into
                        // its string form by enumToStringGender.
                        val user = newPresetsRepository.run {
                            User(
                                getUserAge(),
                                getUserGender().enumToStringGender()
                            )
                        }

                        // The callback receives a message from the fingerprint request; a null or
                        // empty message is ignored, otherwise it is passed to TechAnalytics as a
                        // possible region update.
                        fingerprintUseCase.invoke(
                            RequestFingerprintData(
                                pkg, deviceId, deviceType, vendorModel, platform, os,
                                sdkVersion, appVersion, false, requestTime, userAgent,
                                regionCode, region, connectionType = connectionType, user = user
                            )
                        ) { msg: String? ->
                            if (msg.isNullOrEmpty()) return@invoke
                            TechAnalytics.updateUserRegionIfNeeded(msg)
                        }
                    }
                }
        )
    }

    /**
     * Calls the use case on every read instead of caching, so observers should read the property
     * once and keep the LiveData.
     */
    val privacyPolicy: LiveData<String>
        get() = policiesUseCase.getPrivacyPolicy()

    val userAgreement: LiveData<String>
        get() = policiesUseCase.getUserAgreement()

    val firstChannel: LiveData<ChannelData?> get() = openFirstChannel

    /**
     * requestInterface is an optional callback; null leaves the use case without one.
     */
    fun loadInfo(requestInterface: RequestInterface<String>? = null) {
        configUseCase.loadInfo(requestInterface)
    }

    /**
     * init block
     */
    init {

        // Each emitted region starts updatePlaylist(region). Property initializers and init blocks
        // run top to bottom, so adsDataManager and _event below do not exist yet while this block
        // runs.
        viewModelScope.launch {
            userRegionUseCase.getUserRegionFlow().collect { region ->
                updatePlaylist(region)
            }
        }

        viewModelScope.launch {
            configRepository.getLimeEventsUrl().collect { }
        }

        // Called once for each construction of the model.
        onCreateUseCase.create()
    }

    /**
     * Each MainViewModel owns a separate AdsDataManager; the log below prints its hashCode so
     * instances can be told apart.
     */
    val adsDataManager = AdsDataManager()

    init {
        Log.d("AdsDataManager", "MainViewModel hashCode: ${adsDataManager.hashCode()}")
    }

    /**
     * Values are posted from io threads with postValue, each wrapped in SingleEvent.
     */
    private val _event = MutableLiveData<SingleEvent<OpenData>>()

    val event: LiveData<SingleEvent<OpenData>> get() = _event

    fun regionDialogWasShown() {
        presetsRepository.setRegionDialogShowing()
    }

    fun onPlayerFragmentRemoved() {
        // Clears the remembered channel only for the DEFAULT profile.
        presetsRepository.setLastChannelId(null, ProfileType.DEFAULT)
    }

    fun isLastPlaceWasFavouriteTab(): Boolean {
        return presetsRepository.getLastPlayerPlace() == LastPlace.FAVOURITES
    }

    fun onResume() {
        // Config is refreshed only if the use case decides it is needed, then the playlist is
        // checked for the resumed screen.
        configUseCase.updateConfigIfNeeded()
        updatePlaylistUseCase.onResumeValidate()
    }

    override fun onCleared() {
        // Rx subscriptions are disposed here; coroutines in viewModelScope are cancelled by the
        // framework after this.
        compositeDisposable.clear()
        super.onCleared()
    }

    fun destroy() {
        // Stops Rx work only; coroutines in jobs keep running until clearJobs() or onCleared.
        compositeDisposable.clear()
    }

    fun updateUserRegion(
        code: Int,
        name: String?
    ) {
        // The stored code is read before it is overwritten, so the comparison sees the old value.
        // With 77 stored, code 77 saves the name and skips the refresh, while code 50 saves both
        // and calls updatePlaylist(50).
        val isDiff = presetsRepository.getUserRegion() != code
        presetsRepository.saveUserRegion(code)
        presetsRepository.saveRegionName(name)

        if (isDiff) updatePlaylist(code)
    }

    /**
     * A null region leaves the region choice to the use case. Work runs on io and results arrive
     * on the main thread, which is why openFirstChannel can be set with .value. The error callback
     * does nothing, so a failure leaves any pending channel as it was.
     */
    private fun updatePlaylist(region: Int? = null) {
        compositeDisposable.add(
            updatePlaylistUseCase.update(region)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        if (result?.success != null && result.needOpenChannel) {
                            // Set only when the result carries a channel and asks for it to be
                            // opened.
                            openFirstChannel.value = result.success
                        }
                    },
                    { error ->

                    }
                )
        )
    }

    fun forceUpdateConfigAndPlaylist() {
        updatePlaylistUseCase.forceUpdateConfigAndPlaylist()
    }

    fun setAdv(advert: Boolean) {
        presetsRepository.setAdv(advert)
    }

    fun setHasSubscriptionCache(value: Boolean) {
        // isHasSubscription() is read before setHasSubscription overwrites it, so the restore runs
        // only when the flag goes from true to false. It puts back the mobile priority saved
        // before the subscription and rebuilds the playlist.
        if (!value && presetsRepository.isHasSubscription()) {
            presetsRepository.setMobilePriority(presetsRepository.getMobilePriorityBeforeSub())
            updatePlaylist()
        }

        presetsRepository.setHasSubscription(value)
    }

    fun getTrigger(id: Trigger): Boolean {
        return presetsRepository.getTrigger(id)
    }

    fun completeTrigger(id: Trigger) {
        presetsRepository.completeTrigger(id)
    }

    fun getValvoroInterval() = configUseCase.getValvoroIntervalFlow()

    fun getValvoroCacheTime(): Flowable<Long> = configUseCase.getValvoroCacheTime()

    fun processStartAppAction(intent: Intent) {
    }

    fun getPaymentData(): LiveData<List<PaymentData>> = configUseCase.getPaymentData()

    fun getYandexSdkUrl(): LiveData<String> = configUseCase.getYandexSdkUrl()

    /**
     * The channel is mapped to queue form before the ad category is looked up.
     */
    fun getAdCategoryCode(channel: ChannelData): LiveData<String> =
        adCategoryUseCase.getAsLivedata(channel.mapToQueueChannelData())

    /**
     * Returns a supplier, so the install timestamp is read when the caller invokes it.
     */
    fun getInstallTs(): () -> Long = conditionsData.getInstallTs()

    fun openKidsPlayer() {
        // profileType is checked on the main thread when data arrives; while the KIDS profile is
        // active, the open request is dropped.
        compositeDisposable.add(
            kidsModeUseCase.openKidsPlayer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { data ->
                    if (profileType != ProfileType.KIDS) {
                        postSingleEvent(data)
                    }
                }
        )
    }

    /**
     * Every assignment is saved, even one that does not change the value. Only a change from KIDS
     * to DEFAULT requests return-from-kids data; _profileType is updated before that request, so
     * reads made meanwhile already see DEFAULT, and its result is posted as an event. The error
     * callback does nothing.
     */
    var profileType: ProfileType
        get() = _profileType
        set(value) {
            presetsRepository.setLastProfiler(value)

            if (_profileType == ProfileType.KIDS && value == ProfileType.DEFAULT) {
                _profileType = value
                compositeDisposable.add(
                    returnFromKidsUseCase.get()
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { data ->
                                _event.postValue(SingleEvent(data))
                            },
                            { error ->

                            }
                        )
                )
            } else {
                _profileType = value
            }
        }
    private fun postSingleEvent(openData: OpenData) {
        // When an OpenChannel targets another profile, the profile is switched through the setter
        // first. Going from KIDS to DEFAULT this way also starts the return-from-kids request,
        // whose event is posted later, after this open event.
        if (openData is OpenData.OpenChannel) if (openData.profileType != profileType) profileType =
            openData.profileType

        _event.postValue(SingleEvent(openData))
    }

    /**
     * Obtained once at construction; nextOnboardingEvent and bannerHasBeenViewed push the
     * onboarding flow forward.
     */
    val onboardEvent: LiveData<SingleEvent<DialogData>> = onboardingUseCase.start()

    fun nextOnboardingEvent() {
        onboardingUseCase.processDialogsLogic()
    }

    fun bannerHasBeenViewed(bannerId: Int) {
        onboardingUseCase.bannerHasBeenViewed(bannerId)
    }

    fun isMuted(): Boolean = muteRepository.isMuted()

    fun getLanguageCode(): String {
        return languageUseCase.getLanguage().isoName
    }

    /**
     * True only when the language's isoName equals Arabic's; every other language is
     * left-to-right.
     */
    fun isRtl() = languageUseCase.getLanguage().run {
        when (isoName) {
            LanguagesList.ARABIC.isoName -> true
            else -> false
        }
    }

    fun resetMuteStatus() {
        muteRepository.resetMuteStatus()
    }

    fun setDisableMute() = muteRepository.setDisableMute()

    /**
     * Returns a supplier; its Boolean? result can be null.
     */
    fun getActivateStatus(): () -> Boolean? {
        return muteRepository.getActivateStatus()
    }

    fun saveFavouriteChannelsList(channels: List<FavouriteData>) {
        playlistUseCase.saveFavouriteChannelsList(channels)
    }

    fun isOnboardingComplete(): Boolean {
        return onboardingUseCase.isOnboardingComplete()
    }

    val shareText get() = configUseCase.getShareText()

    private fun subscribeRegions() {
        // If the region-dialog-showing flag is already set, no regions subscription is made.
        if (presetsRepository.isRegionDialogShowing()) return

        // Waits for the first Data.Info whose UserRegionData has a non-empty regions list; take(1)
        // then ends the stream, so the onboarding use case is told at most once per call that the
        // region dialog may show.
        val disposable =
            regionsUseCase
                .getRegionsFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it is Data.Info<*> }
                .filter { ((it as Data.Info<*>).item as UserRegionData).regions.isNotEmpty() }
                .take(1)
                .subscribe {
                    onboardingUseCase.regionDialogCanShow()
                }

        compositeDisposable.add(
            disposable
        )
    }

    fun channelShowed() {
        // Resetting to null stops a later observer of firstChannel from opening the same channel
        // again.
        openFirstChannel.value = null
    }

    /**
     * Region in ISO 3166-2 form from newPresetsRepository, or null.
     */
    fun getIsoRegion(): String? = newPresetsRepository.getRegionIso3166_2()

    fun saveLastGdprValue(value: Int) = newPresetsRepository.saveLastGdprValue(value)

    fun getLastGdprValue(): Int? = newPresetsRepository.getLastGdprValue()

    /**
     * Fetches a new flow from the use case on every read.
     */
    val timeDiffFlow get() = timeDiffUseCase.getTimeDiffFlow()

    val replaceMonitoringPackageName: String
        get() = presetsRepository.getReplaceMonitoringPackageName()

    val mediaHillsCounterUrl: String
        get() = presetsRepository.getMediaHillsCounterUrl()
}
