/*
 * Time left until the current programme ends, as whole hours and the minutes over them.
 */
package alnera.ru.common.domain.models.epg

import java.io.Serializable

data class TimeLeftData(
    val hours: Int,
    val minutes: Int,
) : Serializable
