/*
 * Reports the result of a connection to a backend domain: the domain as given, the address it
 * resolved to, and success or the error text.
 */
package alnera.ru.ctv.Statitics

import alnera.ru.ctv.Constants.CommonStrings
import tv.alnera.adsmodule.LogD
import tv.alnera.limemetrica.LimeMetrica

object ConnectStatisticReporter {

    fun sendConnectEpg(domain: String, ip: String, isSuccess: Boolean, error: String) {
        try {
            val event = mapOf(
                "домен" to domain,
                "ip" to ip,
                "результат" to if (isSuccess) CommonStrings.successEventName else CommonStrings.failureEventName,
                CommonStrings.failureEventName to error
            )

            val eventName = "Подключение к EPG"
            LogD.d("REPORTER", "$eventName -> $event")
            LimeMetrica.reportEvent(eventName, event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
