/*
 * Declares the statistics events the domain reports. Most are load or request results, each
 * carrying a domain, a success flag and an error string. The rest cover auth state, purchase
 * errors and failed promo code activations.
 */
package alnera.ru.common.domain.statistic

import alnera.ru.common.domain.models.billing.PurchaseErrorData

interface Reporter {
    fun sendLoadPlaylist(domain: String, isSuccess: Boolean, error: String)
    fun sendLoadFavouriteChannels(domain: String, isSuccess: Boolean, error: String)
    fun sendLoadDemoChannel(domain: String, isSuccess: Boolean, error: String)
    fun sendLoadChannelById(domain: String, isSuccess: Boolean, error: String)
    fun sendConnectEpg(domain: String, isSuccess: Boolean, error: String)
    fun sendRequestRating(domain: String, isSuccess: Boolean, error: String)
    fun sendRequestFeedback(domain: String, isSuccess: Boolean, error: String)
    fun sendLoadConfig(domain: String, isSuccess: Boolean, error: String)
    fun sendLoadInfo(domain: String, isSuccess: Boolean, error: String)
    /**
     * Unlike the other result events, the error is nullable and defaults to null.
     */
    fun sendAuthState(source: String, isSuccess: Boolean, error: String? = null)
    fun sendLoadSubsPack(domain: String, isSuccess: Boolean, error: String)
    fun sendBuySubsError(error: PurchaseErrorData)
    /**
     * packId and packName have defaults but come before the required error, so callers that skip
     * them must pass error and isLogged by name.
     */
    fun sendFailedActivatePromoCode(
        promoCode: String,
        packId: String? = null,
        packName: String? = null,
        error: String,
        isLogged: Boolean,
    )
}
