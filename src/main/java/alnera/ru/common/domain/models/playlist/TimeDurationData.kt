/*
 * Time left of a demo channel's access, as whole minutes and the seconds over them.
 */
package alnera.ru.common.domain.models.playlist

data class TimeDurationData(
    val minutes: Int,
    val seconds: Int,
)
