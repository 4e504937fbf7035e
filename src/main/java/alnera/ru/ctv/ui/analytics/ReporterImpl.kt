/*
 * Implements the domain Reporter interface as an injectable class that needs no dependencies. Of
 * its callbacks, sendConnectEpg forwards a result: it first looks up a value for the domain
 * through getDomainIp, then passes it with the outcome to the static ConnectStatisticReporter.
 */
package alnera.ru.ctv.ui.analytics

import javax.inject.Inject
import alnera.ru.common.domain.models.billing.PurchaseErrorData
import alnera.ru.common.domain.statistic.Reporter
import alnera.ru.common.domain.utils.getDomainIp
import alnera.ru.ctv.Statitics.ConnectStatisticReporter

/**
 * The empty constructor marked with javax.inject Inject lets the injection framework create this
 * class without any bindings.
 */
class ReporterImpl @Inject constructor(

) : Reporter {
    /**
     * The report is sent from inside getDomainIp's callback, so it goes out only when that
     * callback runs and never before the lookup returns.
     */
    override fun sendConnectEpg(domain: String, isSuccess: Boolean, error: String) {
        getDomainIp(domain){
            // Arguments go in this order: the domain as the caller gave it, the value getDomainIp
            // handed back as it, then the success flag and the error text unchanged.
            ConnectStatisticReporter.sendConnectEpg(domain,it,isSuccess,error)
        }
    }
    override fun sendLoadConfig(domain: String, isSuccess: Boolean, error: String) {

    }

    override fun sendLoadPlaylist(domain: String, isSuccess: Boolean, error: String) {

    }

    override fun sendLoadInfo(domain: String, isSuccess: Boolean, error: String) {

    }

    override fun sendAuthState(source: String, isSuccess: Boolean, error: String?) {
        TODO("Not yet implemented")
    }

    override fun sendRequestFeedback(domain: String, isSuccess: Boolean, error: String) {

    }

    override fun sendLoadFavouriteChannels(domain: String, isSuccess: Boolean, error: String) {

    }

    override fun sendLoadSubsPack(domain: String, isSuccess: Boolean, error: String) {

    }

    override fun sendBuySubsError(error: PurchaseErrorData) {

    }

    override fun sendFailedActivatePromoCode(promoCode: String, packId: String?, packName: String?, error: String, isLogged: Boolean) {

    }

    override fun sendLoadDemoChannel(domain: String, isSuccess: Boolean, error: String) {

    }

    override fun sendLoadChannelById(domain: String, isSuccess: Boolean, error: String) {

    }

    override fun sendRequestRating(domain: String, isSuccess: Boolean, error: String) {


    }
}
