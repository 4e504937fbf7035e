/*
 * The remote configuration as the screens use it: loading and refreshing it, the ad, midroll,
 * pack, payment and teleport data it holds, and the showcase request interval and cache time.
 */
package alnera.ru.domain.config

import androidx.lifecycle.LiveData
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PacksChannelData
import alnera.ru.domain.models.config.PaymentData
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.ads.AdsDataManager
import alnera.ru.domain.utils.ads.MidrollDataManager

interface ConfigUseCase {

    /**
     * The stored configuration once; Info holds the ConfigData.
     */
    fun getConfigOnce(): Single<Data<Any>>

    fun updateConfigIfNeeded()

    fun loadInfo(requestInterface: RequestInterface<String>? = null)

    /**
     * Fills adsDataManager from the stored configuration; the subscription goes into
     * compositeDisposable.
     */
    fun getAdsData(adsDataManager: AdsDataManager, compositeDisposable: CompositeDisposable)

    fun getMidrollsData(midrollDataManager: MidrollDataManager)

    fun getPacksData(): Flowable<List<PackData>>

    fun getChannelsByPackDataId(packId: String): Flowable<List<PacksChannelData>>

    fun getPaymentData(): LiveData<List<PaymentData>>

    fun getTeleportData(): Flowable<List<TeleportData>>

    fun getYandexSdkUrl(): LiveData<String>

    fun getShareText(): String

    fun getValvoroIntervalFlow(): Flowable<Long>

    fun getValvoroCacheTime(): Flowable<Long>

    /**
     * Reports an ad activation date to the technical analytics.
     */
    fun techAnalyticEventSend(dateActivate: Long)
}
