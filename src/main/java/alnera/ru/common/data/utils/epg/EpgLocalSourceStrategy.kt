/*
 * Which programmes a day of the guide holds: every programme that overlaps the day, or only those
 * that start in it.
 */
package alnera.ru.common.data.utils.epg

enum class EpgLocalSourceStrategy {
    OVERLAP,
    START_IN_DAY,
}
