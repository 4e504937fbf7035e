package alnera.ru.ctv.Statitics

import tv.alnera.adsmodule.LogD
import tv.alnera.limemetrica.LimeMetrica

object CopyrightReporter {

    fun sendEvent(copyrightSource: CopyrightSource, isContactUs: Boolean = false) {
        try {
            val source = when (copyrightSource) {
                CopyrightSource.SETTINGS -> "настройки"
                CopyrightSource.SIDEBAR -> "сайдбар"
            }

            val event = mapOf(
                "источник" to source
            )

            // The same source map goes under one of two event names: the contact-about-content
            // name when isContactUs is true, otherwise the screen-opening name.
            val eventName = if (isContactUs) {
                "Связаться о контенте"
            } else {
                "Переход на экран для правообладателей"
            }

            LogD.d("REPORTER", "$eventName -> $event")
            LimeMetrica.reportEvent(eventName, event.toMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
