/*
 * The configuration use case of the Rx stack over the config repository: loading the config when
 * none was loaded yet, and the ad, midroll, pack, payment and teleport data the screens read from
 * the last loaded config.
 */
package alnera.ru.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PacksChannelData
import alnera.ru.domain.models.config.PaymentData
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.ads.AdsDataManager
import alnera.ru.domain.utils.ads.MidrollDataManager
import tv.alnera.vitrinaevents.TechAnalytics

/**
 * Keeps its own copy of the last config from the repository's stream for the synchronous getters
 * such as getMidrollsData and getShareText.
 */
class ConfigUseCaseImpl(private val configRepository: ConfigRepository) : ConfigUseCase {

    /**
     * Written on the thread that delivers configs and read on callers' threads; null until the
     * first config arrives.
     */
    @Volatile
    private var config: ConfigData? = null

    private val yandexSdkUrl = MutableLiveData<String>()

    init {
        // Every later config, from any loadConfig call, replaces the cached one here.
        configRepository.getConfig().subscribe({ loaded ->
            config = loaded
            // A config with no sdk url leaves the last posted url in place.
            loaded.yandexSdkUrl?.let { yandexSdkUrl.postValue(it) }
        }, {})
    }

    /**
     * Uses whichever comes first of the stored config and a fresh load; a failed load becomes
     * Data.Empty instead of an error.
     */
    override fun getConfigOnce(): Single<Data<Any>> =
        configRepository.getConfig().mergeWith(configRepository.loadConfig().toFlowable())
            .firstOrError()
            .map<Data<Any>> { Data.Info(it) }
            .onErrorReturnItem(Data.Empty)

    override fun updateConfigIfNeeded() {
        // Looks only at the cached config, so a load that is still running does not stop another
        // from starting.
        if (config == null) loadInfo()
    }

    /**
     * The callback gets the loaded config's hash sum, or the error message.
     */
    override fun loadInfo(requestInterface: RequestInterface<String>?) {
        // On success the repository pushes the config to its subject, which also refreshes the
        // cached copy in this class.
        configRepository.loadConfig().subscribe(
            { requestInterface?.onSuccess(it.hashSum) },
            { requestInterface?.onError(it.localizedMessage ?: "") },
        )
    }

    override fun getAdsData(adsDataManager: AdsDataManager, compositeDisposable: CompositeDisposable) {
        // Both lists are refilled, not appended to, on each config; disposing the caller's
        // CompositeDisposable stops the updates.
        compositeDisposable.add(configRepository.getConfig().subscribe({ loaded ->
            adsDataManager.teletargetAdsBlockList.clear()
            // Keeps ads whose typeSdk matches teletarget ignoring case, so TeleTarget also counts.
            adsDataManager.teletargetAdsBlockList.addAll(loaded.ads.filter { it.typeSdk.equals(TELETARGET, true) })
            adsDataManager.adsTeletargetList.clear()
            adsDataManager.adsTeletargetList.addAll(loaded.adsTeletarget)
        }, {}))
    }

    override fun getMidrollsData(midrollDataManager: MidrollDataManager) {
        // Reads only the cached config: before the first one arrives the manager is left
        // untouched, and later configs apply only on the next call.
        config?.let { loaded ->
            midrollDataManager.clear()
            midrollDataManager.midrollAdsList.addAll(loaded.adsMidroll)
            midrollDataManager.midrollChannels.addAll(loaded.midrollChannels)
        }
    }

    override fun getPacksData(): Flowable<List<PackData>> = configRepository.getConfig().map { it.packs }

    /**
     * The configuration names no channels per pack.
     */
    override fun getChannelsByPackDataId(packId: String): Flowable<List<PacksChannelData>> =
        Flowable.just(emptyList())

    override fun getPaymentData(): LiveData<List<PaymentData>> = configRepository.getPaymentData()

    /**
     * Wraps the config's single teleport state in a one-item list.
     */
    override fun getTeleportData(): Flowable<List<TeleportData>> =
        configRepository.getConfig().map { listOf(it.teleportState) }

    override fun getYandexSdkUrl(): LiveData<String> = yandexSdkUrl

    /**
     * Empty until a config arrives, or when the config has no share text.
     */
    override fun getShareText(): String = config?.shareText.orEmpty()

    override fun getValvoroIntervalFlow(): Flowable<Long> = configRepository.getConfig().map { it.valvoroRequestInterval }

    override fun getValvoroCacheTime(): Flowable<Long> = configRepository.getConfig().map { it.valvoroCacheTime }

    /**
     * Turns the technical analytics' Valvoro tracking on once its activation date (in seconds) has come.
     */
    override fun techAnalyticEventSend(dateActivate: Long) =
        TechAnalytics.setValvoroActivate(System.currentTimeMillis() / 1000 >= dateActivate)

    private companion object {
        const val TELETARGET = "teletarget"
    }
}
