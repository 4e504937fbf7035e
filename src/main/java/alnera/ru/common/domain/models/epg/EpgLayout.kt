/*
 * A programme row of the older flat programme guide.
 */
package alnera.ru.common.domain.models.epg

data class EpgLayout(val epg: EpgData) : EpgDayTypeDataOld()
