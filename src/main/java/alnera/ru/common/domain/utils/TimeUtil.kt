/*
 * Time helpers of the programme guide. The current time is the device clock shifted back by the
 * difference to the server clock (timeDiff, in milliseconds); for a time-shifted stream it is
 * moved forward by the stream's time zone shift in hours, since such a stream shows now what the
 * guide lists that many hours later. Day bounds follow the device's time zone.
 */
package alnera.ru.common.domain.utils

import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimeUtil {

    /**
     * Whether the guide time follows the device clock only or also the stream's time zone shift.
     */
    enum class TimeStrategy {
        DEVICE,
        STREAM_TIME_ZONE
    }

    fun getCurrentTime(timeDiff: Long): Long = System.currentTimeMillis() - timeDiff

    fun getCurrentTime(timeDiff: Long, tz: Int, timeStrategy: TimeStrategy): Long {
        return when (timeStrategy) {
            TimeStrategy.DEVICE -> getCurrentTime(timeDiff)
            TimeStrategy.STREAM_TIME_ZONE -> getCurrentTime(timeDiff) + TimeUnit.HOURS.toMillis(tz.toLong())
        }
    }

    /**
     * First millisecond of the day that holds time. tz is the stream's shift, already applied to
     * the times passed in, so it does not move the day bounds.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getStartOfDayTimestamp(time: Long, tz: Int): Long {
        return Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * Last millisecond of the day that holds time.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDayEndTimestamp(time: Long, tz: Int): Long {
        return Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis
    }
}
