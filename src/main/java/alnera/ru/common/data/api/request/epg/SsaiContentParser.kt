/*
 * Holds optional SSAI content metadata read from JSON; every field is nullable and defaults to
 * null, so any subset of keys may appear.
 */
package alnera.ru.common.data.api.request.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsaiContentParser(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "episode") val episode: String? = null,
    @Json(name = "season") val season: String? = null,
    @Json(name = "category") val category: List<String>? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "genre") val genre: List<String>? = null,
    @Json(name = "lang") val lang: String? = null,
    @Json(name = "rating") val rating: String? = null
)
