/*
 * The Rx stack's remote configuration: loaded from the api domain set in the "api_domain" setting
 * with the app's headers and the user's time zone, kept in memory for the use cases, with the
 * global ads beat and the config's categories stored in the app database for the code that reads
 * them from there.
 */
package alnera.ru.data.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.rxSingle
import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.api.request.config.ConfigService
import alnera.ru.ctv.di.ApiModule
import alnera.ru.data.local.AppDatabase
import alnera.ru.data.models.ConfigCategoriesEntity
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.DocsData
import alnera.ru.domain.models.config.PaymentData

class ConfigRepositoryImpl(
    private val application: Application,
    private val database: AppDatabase,
    private val headers: Map<String, String>,
) : ConfigRepository {

    /**
     * Built on first use, so the api domain is read when a config is first loaded, not when the
     * repository is made.
     */
    private val configService: ConfigService by lazy {
        ApiClient(ApiClientConfig(headers), ApiModule().provideApiDomain()).create(ConfigService::class.java)
    }

    /**
     * Replays the last loaded config to each new subscriber; before the first successful load,
     * subscribers get nothing.
     */
    private val config = BehaviorSubject.create<ConfigData>()

    /**
     * Starts at 0 so subscribers get a value before any config arrives.
     */
    private val userMinutes = BehaviorSubject.createDefault(0)

    private val paymentData = MutableLiveData<List<PaymentData>>()

    private val docsData = MutableLiveData<DocsData?>()

    override fun loadConfig(): Single<ConfigData> = rxSingle {
        // Raw offset in whole hours, without daylight saving and truncated toward zero: UTC+5:30
        // gives 5, UTC-3:30 gives -3.
        val tz = TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().rawOffset.toLong()).toInt()
        val response = configService.loadConfig(headers, tz)
        // A response with no body fails the Single with the HTTP status code.
        response.body() ?: throw IllegalStateException("config: HTTP ${response.code()}")
    }.subscribeOn(Schedulers.io())
        .doOnSuccess { loaded ->
            database.adsBeatGlobalDao().saveAdsBeatGlobal(loaded.adsBeatGlobal).blockingAwait()
            // Clear and insert share one transaction, so readers never see a half-written category
            // list.
            database.runInTransaction {
                database.configCategoriesDao().clear()
                database.configCategoriesDao().insert(loaded.categories.map {
                    ConfigCategoriesEntity(it.id, it.identifier, it.ruName, it.enName, it.sort, it.type, it.icon)
                })
            }
            // The in-memory values change only after both database writes succeed; if one throws,
            // the Single fails and they keep their old values.
            paymentData.postValue(listOf(loaded.payment))
            docsData.postValue(loaded.docsData)
            userMinutes.onNext(loaded.userMinutes)
            // Pushed last, so getConfig subscribers get a config whose categories and ads beat are
            // already stored.
            config.onNext(loaded)
        }

    override fun getConfig(): Flowable<ConfigData> = config.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Emits the events url once for each loaded config, repeats and nulls included.
     */
    override fun getLimeEventsUrl(): Flow<String?> = config.asFlow().map { it.rumEventsUrl }

    /**
     * The configuration holds no bitrate list, so there is none to offer.
     */
    override suspend fun getBitrateList(): List<Int> = emptyList()

    override fun getUserMinutesFlowable(): Flowable<Int> = userMinutes.toFlowable(BackpressureStrategy.LATEST)

    override fun getPaymentData(): LiveData<List<PaymentData>> = paymentData

    override fun getNskActivate(): Flowable<Long> = getConfig().map { it.dateActivateN }

    override fun getDocsData(): LiveData<DocsData?> = docsData
}
