/*
 * Turns parsed EPG responses into database EpgEntity rows and turns stored rows into the EpgData
 * the screens show. Network times come in seconds and are multiplied by 1000, so everything
 * downstream works in milliseconds. Each display path first gets "now" from
 * TimeUtil.getCurrentTime with the same timeDiff, tz and strategy, then compares it with programme
 * bounds to set status, progress and day grouping. The day layouts cut the list to an
 * archive-to-three-days-ahead window, derive one DayData per calendar day, and assign each
 * programme to the day its start falls in.
 */
package alnera.ru.common.data.utils.epg

import kotlin.math.max
import alnera.ru.common.data.api.dto.EpgValvoroParser
import alnera.ru.common.data.api.request.epg.EpgDataParser
import alnera.ru.common.data.api.request.epg.EpgParser
import alnera.ru.common.data.api.request.epg.EpgResponseParser
import alnera.ru.common.data.database.entities.epg.EpgEntity
import alnera.ru.common.domain.models.epg.DayData
import alnera.ru.common.domain.models.epg.DayLayout
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.EpgDayTypeData
import alnera.ru.common.domain.models.epg.EpgDayTypeDataOld
import alnera.ru.common.domain.models.epg.EpgLayout
import alnera.ru.common.domain.models.epg.TimeStatus
import alnera.ru.common.domain.utils.TimeUtil

/**
 * 1000 × 60 × 60 × 24 = 86,400,000 ms.
 */
const val MILLIS_IN_DAY = (1000 * 60 * 60 * 24).toLong()

fun EpgResponseParser.mapToEpgEntityList(channelId: Long): List<EpgEntity> {
    return epg.mapToEpgEntityList(channelId)
}

/**
 * Each day group's date and dateTitle are copied onto every programme inside it, so the grouping
 * survives in flat rows.
 */
fun List<EpgParser>.mapToEpgEntityList(channelId: Long): List<EpgEntity> {
    return this.flatMap { data ->
        data.data.map { innerData ->
            innerData.mapToEpgEntity(
                channelId = channelId,
                date = data.date,
                dateTitle = data.dateTitle
            )
        }
    }
}

fun EpgEntity.getTimeStatus(
    timeDiff: Long,
    timeStrategy: TimeUtil.TimeStrategy,
    tz: Int,
    archiveDuration: Int
): TimeStatus {
    val currentTime = TimeUtil.getCurrentTime(timeDiff, tz, timeStrategy)
    // For example, archiveDuration 7 puts the archive edge 604,800,000 ms before now.
    val minArchiveDate = currentTime - (MILLIS_IN_DAY * archiveDuration)
    // Start is inclusive and stop exclusive for Current; Past also needs the start inside the
    // archive window, and every other case falls through to Future.
    return when {
        timeStart <= currentTime && currentTime < timeStop -> TimeStatus.Current
        timeStop <= currentTime && timeStart >= minArchiveDate -> TimeStatus.Past
        else -> TimeStatus.Future
    }
}

private fun EpgEntity.isCurrent(
    timeDiff: Long,
    timeStrategy: TimeUtil.TimeStrategy,
    tz: Int
): Boolean {
    return EpgUtils.isCurrentProgramValid(this, timeDiff, timeStrategy, tz)
}

private fun EpgEntity.appendSubTitle(): String {
    // The ". " separator is added only when a subtitle exists, so a plain title comes back
    // unchanged.
    val separator = if (subTitle.isNotEmpty()) ". " else ""
    return "$title$separator$subTitle"
}

fun EpgEntity.mapToEpgData(
    timeDiff: Long,
    tz: Int,
    timeStrategy: TimeUtil.TimeStrategy,
    isPlaceholder: Boolean,
    archiveDuration: Int,
): EpgData {
    val timeStatus = getTimeStatus(timeDiff, timeStrategy, tz, archiveDuration)
    return EpgData(
        id = id,
        timeStart = timeStart,
        timeStop = timeStop,
        title = appendSubTitle(),
        description = description,
        rating = rating,
        adCode = adsCode,
        previewUrl = previewUrl,
        channelId = channelId,
        timeStatus = timeStatus,
        videoUrl = videoUrl,
        timeLeftData = EpgUtils.getTimeLeft(timeStop, timeDiff, timeStatus == TimeStatus.Current, tz, timeStrategy),
        startProgramTime = EpgUtils.getProgramTime(timeStart, timeStrategy),
        endProgramTime = EpgUtils.getProgramTime(timeStop, timeStrategy),
        progress = EpgUtils.getProgramProgress(this, timeDiff, tz ,timeStrategy),
        mskDateTimeStart = mskDateTimeStart,
        genre = genre,
        isPlaceholder = isPlaceholder,
        ssai = ssai.toSsaiDataOrNull(),
    )
}

/**
 * The seconds-to-milliseconds conversion happens here, so timeStart 1,700,000,000 is stored as
 * 1,700,000,000,000.
 */
fun EpgDataParser.mapToEpgEntity(channelId: Long, date: String, dateTitle: String): EpgEntity {
    return EpgEntity(
        id = id,
        channelId = channelId,
        epgId = epgId,
        timeStart = timeStart * 1000,
        timeStop = timeStop * 1000,
        date = date,
        dateTitle = dateTitle,
        title = title,
        subTitle = subTitle.orEmpty(),
        description = description,
        rating = rating,
        videoUrl = videoUrl,
        adsCode = adCategoryCode,
        previewUrl = preview.takeIf { !preview.isNullOrEmpty() },
        dayDiff = dayDiff,
        mskDateTimeStart = mskDateTimeStart,
        genre = category.firstOrNull().orEmpty(),
        ssai = ssai?.toSsaiData()?.toJsonString()
    )
}

fun List<EpgEntity>.mapToEpgDataList(
    timeDiff: Long,
    tz: Int,
    timeStrategy: TimeUtil.TimeStrategy,
    isPlaceholder: Boolean,
    archiveDuration: Int
): List<EpgData> = map {
    it.mapToEpgData(timeDiff, tz, timeStrategy, isPlaceholder, archiveDuration)
}

fun List<EpgEntity>.mapToEpgCurrentToDaily(
    timeDiff: Long,
    tz: Int,
    timeStrategy: TimeUtil.TimeStrategy,
    isPlaceholder: Boolean,
    archiveDuration: Int
): List<EpgData> {

    // This flag stays false until the programme running now is reached; from then on every later
    // entry is kept.
    var isFirst = false

    // For example, with programmes A, B (current) and C, the result is B and C; if none is
    // current, the result is empty.
    return mapNotNull {epg ->

        val currentTime = TimeUtil.getCurrentTime(timeDiff, tz, timeStrategy)
        // "Now" is computed again for each entry, so a long list is checked against a moving
        // clock.
        val isCurrent = currentTime in epg.timeStart..<epg.timeStop

        if (isFirst || isCurrent) {
            if (!isFirst) {
                isFirst = true
            }
            epg.mapToEpgData(timeDiff, tz, timeStrategy, isPlaceholder, archiveDuration)
        } else {
            null
        }
    }
}

fun List<EpgEntity>.mapToEpgLayoutData(
    timeDiff: Long,
    tz: Int,
    timeStrategy: TimeUtil.TimeStrategy,
    isPlaceholder: Boolean,
    archiveDuration: Int
): List<EpgDayTypeData> {
    val filteredEpgList = filterToActualDays(timeDiff, tz, timeStrategy, archiveDuration)
    val dayDataList = filteredEpgList.filterToDayDataList(timeDiff, tz, timeStrategy)
    val mappedEpgList = filteredEpgList.mapToEpgDataList(timeDiff, tz, timeStrategy, isPlaceholder, archiveDuration)

    // Day order follows filterToDayDataList, and a programme with no matching day is dropped.
    return dayDataList.map { day ->
        EpgDayTypeData(
            day = day,
            items = mappedEpgList.epgListByDay(day)
        )
    }
}

private fun List<EpgData>.epgListByDay(day: DayData): List<EpgData> =
    filter { epg -> epg.timeStart >= day.timeStart && epg.timeStart < day.timeEnd }

fun List<EpgEntity>.mapToEpgLayoutDataOld(
    timeDiff: Long,
    tz: Int,
    timeStrategy: TimeUtil.TimeStrategy,
    isPlaceholder: Boolean,
    archiveDuration: Int
): List<EpgDayTypeDataOld> {
    val filteredEpgList = filterToActualDays(timeDiff, tz, timeStrategy, archiveDuration)
    val dayDataList = filteredEpgList.filterToDayDataList(timeDiff, tz, timeStrategy)
    val mappedEpgList = filteredEpgList.mapToEpgDataList(timeDiff, tz, timeStrategy, isPlaceholder, archiveDuration)

    // The flat list holds a DayLayout header followed by that day's EpgLayout items, repeated for
    // each day.
    return mutableListOf<EpgDayTypeDataOld>().apply {
        dayDataList.forEach { day ->
            add(DayLayout(day))
            addAll(mappedEpgList.epgListByDayOld(day).map { EpgLayout(it) })
        }
    }
}

private fun List<EpgData>.epgListByDayOld(day: DayData): List<EpgData> =
    filter { epg -> epg.timeStart >= day.timeStart && epg.timeStart < day.timeEnd }

private fun List<EpgEntity>.filterToActualDays(
    timeDiff: Long,
    tz: Int,
    timeStrategy: TimeUtil.TimeStrategy,
    archiveDuration: Int
): List<EpgEntity> {
    val currentTime = TimeUtil.getCurrentTime(timeDiff, tz, timeStrategy)
    // max(…, 1) keeps at least yesterday in range, so archiveDuration 0 still starts one day back
    // at local midnight.
    val startDate = TimeUtil.getStartOfDayTimestamp(currentTime - MILLIS_IN_DAY * max(archiveDuration, 1), tz)
    val endDate = TimeUtil.getDayEndTimestamp(currentTime + MILLIS_IN_DAY * 3, tz)

    // Both ends of the range are inclusive.
    return filter { epg -> epg.timeStart in startDate..endDate }
}

private fun List<EpgEntity>.filterToDayDataList(
    timeDiff: Long,
    tz: Int,
    timeStrategy: TimeUtil.TimeStrategy,
): List<DayData> {
    // Only the last day added is checked, so the list yields one DayData per calendar day only
    // when entries are ordered by timeStart.
    val days = linkedSetOf<DayData>()

    forEach { epg ->

        val today = days.lastOrNull()

        // Если время начала эпг меньше пока найденного дня, то пропускаем
        if ((today?.timeEnd ?: 0L) > epg.timeStart) {
            return@forEach
        }

        // Both bounds come from the programme's start, so a programme that crosses midnight
        // belongs to the day it begins in.
        val dayTimeStart = TimeUtil.getStartOfDayTimestamp(epg.timeStart, tz)
        val dayTimeEnd = TimeUtil.getDayEndTimestamp(epg.timeStart, tz)

        val now = TimeUtil.getCurrentTime(timeDiff, tz, timeStrategy)
        val newDay = DayData(
            title = epg.dateTitle,
            timeStart = dayTimeStart,
            timeEnd = dayTimeEnd,
            isActive = now in dayTimeStart + 1..<dayTimeEnd,
            dayDiff = epg.dayDiff,
        )
        days.add(newDay)
    }

    return days.toList()
}

/**
 * Showcase entries have no day grouping, so the title doubles as dateTitle, the date is derived
 * from the start time, and the remaining fields get empty or null defaults.
 */
fun List<EpgValvoroParser>.mapToEpgEntity(channelId: Long): List<EpgEntity> {
    return this.map { data ->
        EpgEntity(
            id = data.id,
            channelId = channelId,
            epgId = data.epgId,
            timeStart = data.timeStart * 1000,
            timeStop = data.timeStop * 1000,
            date = EpgUtils.getDateFromEpgTimeStart(data.timeStart * 1000),
            dateTitle = data.title,
            title = data.title,
            subTitle = "",
            description = data.description,
            rating = data.rating,
            videoUrl = "",
            adsCode = null,
            previewUrl = null,
            dayDiff = 0,
            mskDateTimeStart = "",
            genre = ""
        )
    }
}
