/*
 * One channel of the playlist response, or the whole answer of a single channel request.
 */
package alnera.ru.common.data.api.request.playlist

import com.squareup.moshi.Json

/**
 * Only id has no default, so Moshi fails the parse of a channel without it, while any other
 * missing field takes its default, such as sort 0 or an empty stream. The fields line up with the
 * playlist_channels columns, where the booleans are INTEGER columns and packsId is kept as one
 * TEXT column.
 */
data class ChannelsParser(
    @Json(name = "id") val channelId: Long,
    @Json(name = "name") val channelName: String = "",
    @Json(name = "is_public") val isPublic: Boolean = false,
    @Json(name = "image") val image: String = "",
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "day_archive") val dayArchive: Int = 0,
    @Json(name = "packs_id") val packsId: List<Long> = emptyList(),
    @Json(name = "category") val category: Int = 0,
    @Json(name = "is_demo") val isDemo: Boolean = false,
    @Json(name = "is_favorite") val isFavorite: Boolean = false,
    @Json(name = "tz") val timeZone: Long = 0,
    @Json(name = "index") val index: Int = 0,
    @Json(name = "stream") val stream: String = "",
    @Json(name = "stream_sound") val streamSound: String = "",
    @Json(name = "stream_archive") val streamArchive: String = "",
)
