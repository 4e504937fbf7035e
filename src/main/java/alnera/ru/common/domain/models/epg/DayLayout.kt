/*
 * A day header row of the older flat programme guide.
 */
package alnera.ru.common.domain.models.epg

data class DayLayout(val day: DayData) : EpgDayTypeDataOld()
