/*
 * One day of the programme guide with the programmes that start in it.
 */
package alnera.ru.common.domain.models.epg

data class EpgDayTypeData(
    val day: DayData,
    val items: List<EpgData>,
)
