/*
 * A channel's EPG response: its programmes grouped by day.
 */
package alnera.ru.common.data.api.request.epg

import com.squareup.moshi.Json

data class EpgResponseParser(
    @Json(name = "epg") val epg: List<EpgParser> = emptyList(),
)
