/*
 * Programme helpers of the EPG mappers: whether a programme is on now, how much of it is left or
 * has passed, and its times as text. "Now" is TimeUtil.getCurrentTime with the same timeDiff, tz
 * and strategy the mappers use; programme times are milliseconds.
 */
package alnera.ru.common.data.utils.epg

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import alnera.ru.common.data.database.entities.epg.EpgEntity
import alnera.ru.common.domain.models.epg.TimeLeftData
import alnera.ru.common.domain.utils.TimeUtil

object EpgUtils {

    /** Start inclusive, stop exclusive. */
    fun isCurrentProgramValid(
        epg: EpgEntity,
        timeDiff: Long,
        timeStrategy: TimeUtil.TimeStrategy,
        tz: Int,
    ): Boolean {
        val now = TimeUtil.getCurrentTime(timeDiff, tz, timeStrategy)
        return now >= epg.timeStart && now < epg.timeStop
    }

    /**
     * Hours and minutes until timeStop for the programme on air; null for any other programme.
     */
    fun getTimeLeft(
        timeStop: Long,
        timeDiff: Long,
        isCurrent: Boolean,
        tz: Int,
        timeStrategy: TimeUtil.TimeStrategy,
    ): TimeLeftData? {
        if (!isCurrent) return null
        val left = (timeStop - TimeUtil.getCurrentTime(timeDiff, tz, timeStrategy)).coerceAtLeast(0)
        val hours = TimeUnit.MILLISECONDS.toHours(left)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) - TimeUnit.HOURS.toMinutes(hours)
        return TimeLeftData(hours.toInt(), minutes.toInt())
    }

    /** The time of day as HH:mm in the device's time zone. */
    @Suppress("UNUSED_PARAMETER")
    fun getProgramTime(time: Long, timeStrategy: TimeUtil.TimeStrategy): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))

    /** How much of the programme has passed, 0 to 100. */
    fun getProgramProgress(
        epg: EpgEntity,
        timeDiff: Long,
        tz: Int,
        timeStrategy: TimeUtil.TimeStrategy,
    ): Int {
        val duration = epg.timeStop - epg.timeStart
        if (duration <= 0) return 0
        val passed = TimeUtil.getCurrentTime(timeDiff, tz, timeStrategy) - epg.timeStart
        return (passed * 100 / duration).coerceIn(0, 100).toInt()
    }

    /** The programme's day as yyyy-MM-dd in the device's time zone. */
    fun getDateFromEpgTimeStart(timeStart: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeStart))
}
