/*
 * Stream addresses of one channel as read by the generated StreamDataJsonAdapter: the main
 * stream, the stream with the alternative sound track, the CDN name and the archive address.
 * It is kept as JSON text in the stream_data column of the channels table.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamData(
    @Json(name = "common")
    val common: String,
    @Json(name = "sound")
    val sound: String = "",
    @Json(name = "cdn")
    val cdn: String?,
    @Json(name = "archive")
    val archive: String?,
    @Json(name = "fragment_duration_seconds")
    val fragmentDurationSeconds: Any? = null,
)
