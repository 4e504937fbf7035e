/*
 * A row of the older flat programme guide: a day header (DayLayout) or a programme (EpgLayout).
 */
package alnera.ru.common.domain.models.epg

sealed class EpgDayTypeDataOld
