/*
 * One day group of an EPG response: the day's date, its title and its programmes.
 */
package alnera.ru.common.data.api.request.epg

import com.squareup.moshi.Json

data class EpgParser(
    @Json(name = "date") val date: String,
    @Json(name = "date_title") val dateTitle: String = "",
    @Json(name = "data") val data: List<EpgDataParser> = emptyList(),
)
