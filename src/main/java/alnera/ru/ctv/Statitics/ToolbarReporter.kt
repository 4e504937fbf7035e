/*
 * Reports toolbar taps to LimeMetrica under one event name, with the tapped item as a key whose
 * value is null. The companion methods are marked @JvmStatic so Java callers can use them as
 * static methods. Each method prints and swallows any exception from reporting.
 */
package alnera.ru.ctv.Statitics

import kotlin.jvm.JvmStatic
import tv.alnera.limemetrica.LimeMetrica

class ToolbarReporter {

    companion object {

        @JvmStatic
        fun sendEventFavorites() {
            // Only the key tells the three toolbar events apart, since the null value carries
            // nothing.
            try {
                LimeMetrica.reportEvent(
                    "Тулбар",
                    mapOf(
                        "избранное" to null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun sendEventSearch() {
            try {
                LimeMetrica.reportEvent(
                    "Тулбар",
                    mapOf(
                        "поиск" to null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun sendEventTvChannelDisplay() {
            try {
                LimeMetrica.reportEvent(
                    "Тулбар",
                    mapOf(
                        "отображение каналов" to null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
