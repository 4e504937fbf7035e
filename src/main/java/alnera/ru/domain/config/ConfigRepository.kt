/*
 * The stored remote configuration as the legacy screens read it: the events address, the
 * bitrates, the user's minutes shift, the payment methods, the NSK activation date and the
 * addresses of the legal documents.
 */
package alnera.ru.domain.config

import androidx.lifecycle.LiveData
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.DocsData
import alnera.ru.domain.models.config.PaymentData

interface ConfigRepository {

    /**
     * Loads the configuration from the api and keeps it; the use cases read it through getConfig.
     */
    fun loadConfig(): Single<ConfigData>

    /**
     * The last loaded configuration, then each newly loaded one.
     */
    fun getConfig(): Flowable<ConfigData>

    fun getLimeEventsUrl(): Flow<String?>

    suspend fun getBitrateList(): List<Int>

    fun getUserMinutesFlowable(): Flowable<Int>

    fun getPaymentData(): LiveData<List<PaymentData>>

    fun getNskActivate(): Flowable<Long>

    fun getDocsData(): LiveData<DocsData?>
}
