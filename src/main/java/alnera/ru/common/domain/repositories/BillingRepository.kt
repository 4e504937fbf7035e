/*
 * Declares the billing operations the domain layer depends on: pack lookups, subscription
 * purchase, restore and cancellation, promo codes, purchased-VOD checks and cascade display times.
 * Most queries return a Flow of DataState, while a few are suspend functions returning plain
 * values. A purchase takes two calls in order, buySubs and then getBuyFlow, as BuySubUseCase does.
 * Because it extends PackInfoProvider, any implementation also serves as one.
 */
package alnera.ru.common.domain.repositories

import android.content.pm.PackageManager
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.di.PackInfoProvider
import alnera.ru.common.domain.models.billing.BuyPackResponseData
import alnera.ru.common.domain.models.billing.BuySubData
import alnera.ru.common.domain.models.billing.PackAdvantagesData
import alnera.ru.common.domain.models.billing.PackData
import alnera.ru.common.domain.models.billing.PaymentMethods
import alnera.ru.common.domain.models.billing.PromoCodeData
import alnera.ru.common.domain.models.billing.PurchaseData
import alnera.ru.common.domain.utils.DataState
import org.json.JSONArray

interface BillingRepository : PackInfoProvider {

    /**
     * Read-only here; the value is changed through setRedirectUrl.
     */
    val redirectUrl: String
    fun getPackById(packId: Long): Flow<DataState<PackData>>
    fun getPackAdvantages(packId: Long): Flow<DataState<List<PackAdvantagesData>>>
    fun getAvailableBilling(): List<PaymentMethods>
    fun disableSub(packId: Long): Flow<DataState<Boolean>>
    fun validateBilling(packageManager: PackageManager)
    fun getBuyPackForApiRequest(): Flow<Map<String, JSONArray>?>
    fun buySubs(buySubData: BuySubData)
    fun isHavePaidPacks(): Flow<Boolean>
    fun getSubsPack(): Flow<DataState<List<PackData>>>
    fun getPurchasedSubsPacks(): Flow<DataState<List<PackData>>>
    fun restoreSub(id: Long): Flow<DataState<Boolean>>
    fun setRedirectUrl(url: String)
    /**
     * The flag defaults to false, so a bare call passes no forced load.
     */
    suspend fun forcedLoadSubs(isForcedLoad: Boolean = false)
    suspend fun checkAvailablePack(): Boolean
    suspend fun getPackTypesForPurchasedSubs(): List<Int>
    /**
     * Keyed by originalPackId and paired with saveCascadeShownTime, which stores the value this
     * returns.
     */
    suspend fun getCascadeShownTime(originalPackId: Long): Long
    suspend fun saveCascadeShownTime(originalPackId: Long, shownTime: Long)
    fun checkPurchasedVod(serviceId: Int): Flow<Boolean>
    fun getPurchaseData(): Flow<List<PurchaseData>>
    fun getPackByIds(ids: List<Long>): Flow<DataState<List<PackData>>>
    /**
     * updatePlaylist is a callback handed to the repository, which decides when it runs; the
     * analytics token is optional and defaults to null.
     */
    fun getBuyFlow(adjustAnalyticsToken: String? = null, updatePlaylist: () -> Unit): Flow<DataState<BuyPackResponseData>>
    fun setPurchaseStatus(buyPackResponseData: DataState<BuyPackResponseData>)
    fun stopCheckingPurchase()
    fun activatePromoCode(promoCode: String): Flow<DataState<PromoCodeData>>
    fun getActivePromoCodes(): Flow<DataState<PromoCodeData>>
    /**
     * The pack inside the DataState is nullable, so a successful result may still hold no pack.
     */
    fun getTopPurchaseSubsIdForVod(serviceId: Int, excludedPackId: Long): Flow<DataState<PackData?>>
    fun getTopPurchaseSubsIdForChannel(channelId: Long): Flow<DataState<PackData?>>
}
