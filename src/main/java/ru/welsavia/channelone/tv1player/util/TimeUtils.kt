/*
 * Date and time helpers formatting with a Russian locale. getUTCdatetimeAsDate formats the current
 * UTC time of day as HH:mm:ss. It then hands that to stringDateToDate, which parses it in the
 * default time zone on the epoch day and adds three hours. The other functions format timestamps
 * or durations and convert between milliseconds and seconds.
 */
package ru.welsavia.channelone.tv1player.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    @JvmField
    val LOCALE_RU = Locale("ru")

    fun getUTCSimpleDateFormat(format: String): SimpleDateFormat {

        return SimpleDateFormat(format,
                LOCALE_RU
        ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
    }

    @JvmStatic
    fun getFormattedDate(timeStamp: Long): String {
        val dateFormat = "HH:mm:ss"
        // Only the UTC time of day is kept and the date is dropped; e.g. 3723000 gives "01:02:03".
        return getUTCSimpleDateFormat(dateFormat).format(Date(timeStamp))
    }

    @JvmStatic
    fun getUTCdatetimeAsDate(): Date? {
        return stringDateToDate(getUTCdatetimeAsString())
    }

    fun getUTCdatetimeAsString(): String {
        val utcTime: String
        val sdf = SimpleDateFormat("HH:mm:ss", LOCALE_RU)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        utcTime = sdf.format(Date())

        return utcTime
    }

    /*Преобразуем в Date и прибавляем три часа.*/
    fun stringDateToDate(StrDate: String): Date? {
        var dateToReturn: Date? = null
        // No date fields are parsed, so the result falls on the epoch day in the default time
        // zone.
        val dateFormat = SimpleDateFormat("HH:mm:ss", LOCALE_RU)

        try {
            dateToReturn = dateFormat.parse(StrDate)

            val calendar = Calendar.getInstance()
            calendar.time = dateToReturn

            calendar.add(Calendar.HOUR, 3)

            dateToReturn = calendar.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dateToReturn
    }

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from one hour on; e.g. 65000 gives "1:05".
     */
    @JvmStatic
    fun getFormattedTime(timeMs: Int): String {
        // Negative input is clamped to zero and integer division drops partial seconds; e.g.
        // 3661999 becomes 3661 s, giving 1 h, 1 min, 1 s, so "1:01:01".
        val totalSeconds = (timeMs / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(LOCALE_RU, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(LOCALE_RU, "%d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun msToSeconds(timeMs: Double): Double = timeMs / 1000.0

    @JvmStatic
    fun secondsToMs(timeSec: Double): Long = (timeSec * 1000).toLong()
}
