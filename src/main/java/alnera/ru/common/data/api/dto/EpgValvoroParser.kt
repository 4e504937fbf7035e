/*
 * One showcase programme from the ads module's schedule; times are Unix seconds.
 */
package alnera.ru.common.data.api.dto

import com.squareup.moshi.Json

data class EpgValvoroParser(
    @Json(name = "id") val id: Long,
    @Json(name = "epg_id") val epgId: Long = 0,
    @Json(name = "timestart") val timeStart: Long,
    @Json(name = "timestop") val timeStop: Long,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val description: String = "",
    @Json(name = "rating") val rating: Int? = null,
)
