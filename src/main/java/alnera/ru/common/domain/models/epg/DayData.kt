/*
 * One day of a channel's programme guide: its title, its bounds in milliseconds, whether it is
 * today, and its offset in days from today.
 */
package alnera.ru.common.domain.models.epg

data class DayData(
    val title: String,
    val timeStart: Long,
    val timeEnd: Long,
    val isActive: Boolean,
    val dayDiff: Int,
) {
    /**
     * The title as the date list shows it.
     */
    val dayTitle: String
        get() = title
}
