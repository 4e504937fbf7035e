/*
 * Entry point of the analytics events: the app calls these static methods, and each event is
 * handed to every BaseMetrica sink registered with init or addMetrica. With no sink registered an
 * event is dropped. A sink that throws does not stop the others.
 */
package tv.alnera.limemetrica

import android.util.Log
import tv.alnera.limemetrica.base.BaseMetrica
import tv.alnera.limemetrica.base.EpgSource
import tv.alnera.limemetrica.base.LastViewedBanner
import tv.alnera.limemetrica.base.PriceType
import tv.alnera.limemetrica.base.PurchaseEntryPoint
import tv.alnera.limemetrica.base.PurchaseError
import tv.alnera.limemetrica.base.PurchasePayment
import tv.alnera.limemetrica.base.ShowEpgState
import tv.alnera.limemetrica.base.SubsDisableSource
import tv.alnera.limemetrica.base.TypeSubscription
import java.util.concurrent.CopyOnWriteArrayList

object LimeMetrica {

    private const val TAG = "LimeMetrica"

    private val metricas = CopyOnWriteArrayList<BaseMetrica>()

    /**
     * Replaces the registered sinks with the given ones.
     */
    @JvmStatic
    fun init(vararg metrica: BaseMetrica) {
        metricas.clear()
        metricas.addAll(metrica)
    }

    @JvmStatic
    fun addMetrica(metrica: BaseMetrica) {
        metricas.addIfAbsent(metrica)
    }

    @JvmStatic
    fun removeMetrica(metrica: BaseMetrica) {
        metricas.remove(metrica)
    }

    private inline fun forEachMetrica(block: (BaseMetrica) -> Unit) {
        metricas.forEach { metrica ->
            try {
                block(metrica)
            } catch (e: Exception) {
                Log.e(TAG, "metrica ${metrica.javaClass.simpleName} failed", e)
            }
        }
    }

    /**
     * Values may be null: a key with a null value reports the key alone.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun reportEvent(eventName: String, map: Map<String, Any?>) {
        forEachMetrica { it.reportEvent(eventName, map as Map<String, Any>) }
    }

    @JvmStatic
    fun reportEvent(eventName: String, value: String) {
        forEachMetrica { it.reportEvent(eventName, value) }
    }

    /**
     * Sends the event to the own metrica only.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun reportEventOwnMetrica(eventName: String, map: Map<String, Any?>) {
        forEachMetrica { it.reportEventOwnMetricaOnly(eventName, map as Map<String, Any>) }
    }

    @JvmStatic
    fun reportBadEvent(source: String?, errorMessage: String) {
        forEachMetrica { it.reportBadEvent(source, errorMessage) }
    }

    object PurchaseEvents {

        @JvmStatic
        fun buyPurchaseSuccess(
            purchasePlan: String,
            purchaseId: String,
            priceType: PriceType,
            purchasePayment: PurchasePayment,
            purchaseEntryPoint: PurchaseEntryPoint,
            lastViewedBanner: LastViewedBanner?,
        ) {
            forEachMetrica {
                it.buyPurchaseSuccess(
                    purchasePlan = purchasePlan,
                    purchaseId = purchaseId,
                    priceType = priceType,
                    purchasePayment = purchasePayment,
                    purchaseEntryPoint = purchaseEntryPoint,
                    lastBanner = lastViewedBanner,
                )
            }
        }

        @JvmStatic
        fun buyPurchaseError(error: PurchaseError) {
            forEachMetrica { it.buyPurchaseError(error) }
        }

        /**
         * subs is the subscription's name and subsId its id; with an error both may be null.
         */
        @JvmStatic
        fun disableSub(
            currentSource: SubsDisableSource,
            typeSubscription: TypeSubscription,
            subs: String?,
            subsId: String?,
            error: String?,
        ) {
            forEachMetrica {
                it.subscriptionDisable(
                    subsDisableSource = currentSource,
                    typeSubscription = typeSubscription,
                    subId = subsId,
                    subName = subs,
                    error = error,
                )
            }
        }

        @JvmStatic
        fun closeSubscriptionQr() {
            forEachMetrica { it.closeSubscriptionQr() }
        }
    }

    object EpgEvents {

        @JvmStatic
        fun reportEpg(
            epgSource: EpgSource,
            showEpgState: ShowEpgState,
            showedDays: List<Int>,
            channelId: Int,
            channelName: String?,
            isTvMode: Boolean,
        ) {
            forEachMetrica { it.reportEpg(epgSource, showEpgState, showedDays, channelId, channelName, isTvMode) }
        }
    }
}
