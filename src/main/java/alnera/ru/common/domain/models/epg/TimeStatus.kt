/*
 * Where a programme stands against the current time: already shown, on air, or still to come.
 */
package alnera.ru.common.domain.models.epg

enum class TimeStatus {
    Past,
    Current,
    Future
}
