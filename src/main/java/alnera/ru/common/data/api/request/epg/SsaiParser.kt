/*
 * Pairs an optional channel string with optional SsaiContentParser content; absent keys default to
 * null.
 */
package alnera.ru.common.data.api.request.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsaiParser(
    @Json(name = "channel") val channel: String? = null,
    @Json(name = "content") val content: SsaiContentParser? = null,
)
