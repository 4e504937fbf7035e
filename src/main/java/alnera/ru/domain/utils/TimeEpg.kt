/*
 * The device's time zone as the playlist stores it: the raw offset from UTC in whole hours, as
 * text ("3" for UTC+3). A change of it since the last load makes the playlist reload.
 */
package alnera.ru.domain.utils

import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeEpg {

    @JvmStatic
    fun getTimeZone(): String {
        return TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().rawOffset.toLong()).toString()
    }
}
