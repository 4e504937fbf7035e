/*
 * Meets the BillingRepository contract with no billing backend behind it, so the dependency graph
 * can be built while every billing call fails at once. Nothing is stored and no method relies on
 * another. Each call raises NotImplementedError whatever its arguments. Callers must not reach it,
 * because NotImplementedError is a Kotlin Error and gets past handlers that catch only Exception.
 */
package alnera.ru.ctv.di

import android.content.pm.PackageManager
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.domain.models.billing.BuyPackResponseData
import alnera.ru.common.domain.models.billing.BuySubData
import alnera.ru.common.domain.models.billing.PackAdvantagesData
import alnera.ru.common.domain.models.billing.PackData
import alnera.ru.common.domain.models.billing.PaymentMethods
import alnera.ru.common.domain.models.billing.PromoCodeData
import alnera.ru.common.domain.models.billing.PurchaseData
import alnera.ru.common.domain.repositories.BillingRepository
import alnera.ru.common.domain.utils.DataState
import org.json.JSONArray

/** Billing repository stub: every operation throws NotImplementedError. */
class NotImplementedBillingRepository : BillingRepository {
    /**
     * Throws when called, before any Flow exists, so the failure appears where getBuyFlow is
     * invoked and not where a Flow would be collected; updatePlaylist is never run.
     */
    override fun getBuyFlow(adjustAnalyticsToken: String?, updatePlaylist: () -> Unit): Flow<DataState<BuyPackResponseData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Even this stop call throws, so no teardown path may call it on this repository.
     */
    override fun stopCheckingPurchase() {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Throws rather than returning an empty list, so callers never get an empty result meaning no
     * payment methods.
     */
    override fun getAvailableBilling(): List<PaymentMethods> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * The PackageManager is never read.
     */
    override fun validateBilling(packageManager: PackageManager) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getPurchasedSubsPacks(): Flow<DataState<List<PackData>>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * As a suspend function it throws inside the calling coroutine, and the error travels to that
     * coroutine's scope or handler.
     */
    override suspend fun getPackTypesForPurchasedSubs(): List<Int> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun checkPurchasedVod(serviceId: Int): Flow<Boolean> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override suspend fun checkAvailablePack() : Boolean {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * No Flow that emits false is made; the error takes the place of the Flow itself.
     */
    override fun isHavePaidPacks(): Flow<Boolean> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun buySubs(buySubData : BuySubData) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getSubsPack(): Flow<DataState<List<PackData>>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Throws rather than returning an empty map, as does providePurchaseFlow below.
     */
    override fun getBuyPackForApiRequest() : Flow<Map<String, JSONArray>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun providePurchaseFlow() : Map<String, Any> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    fun providePackList() : Flow<List<PackData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    fun providePackData() : Flow<List<PackData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getPackById(packId: Long) : Flow<DataState<PackData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * The given DataState is discarded and no purchase status is recorded.
     */
    override fun setPurchaseStatus(buyPackResponseData: DataState<BuyPackResponseData>) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getPurchaseData(): Flow<List<PurchaseData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun restoreSub(id: Long): Flow<DataState<Boolean>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun disableSub(packId: Long): Flow<DataState<Boolean>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Throws for an empty id list as well as a full one.
     */
    override fun getPackByIds(ids: List<Long>): Flow<DataState<List<PackData>>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getPackAdvantages(packId: Long): Flow<DataState<List<PackAdvantagesData>>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getTopPurchaseSubsIdForChannel(channelId: Long): Flow<DataState<PackData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getTopPurchaseSubsIdForVod(serviceId: Int, excludedPackId: Long): Flow<DataState<PackData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Throws whether isForcedLoad is true or false.
     */
    override suspend fun forcedLoadSubs(isForcedLoad: Boolean) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getActivePromoCodes(): Flow<DataState<PromoCodeData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun activatePromoCode(promoCode: String): Flow<DataState<PromoCodeData>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Stores nothing, so redirectUrl has no saved value to return and throws as well.
     */
    override fun setRedirectUrl(url: String) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override val redirectUrl: String get() {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Nothing is saved, so getCascadeShownTime can never read this time back.
     */
    override suspend fun saveCascadeShownTime(originalPackId: Long, shownTime: Long) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Throws rather than returning a time, so no shown time is ever read back here.
     */
    override suspend fun getCascadeShownTime(originalPackId: Long): Long {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }
}
