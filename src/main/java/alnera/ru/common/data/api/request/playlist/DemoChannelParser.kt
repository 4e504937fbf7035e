/*
 * A demo channel answer: the channel with its free-access window; accessTill and nextAccess are
 * Unix seconds.
 */
package alnera.ru.common.data.api.request.playlist

import com.squareup.moshi.Json

/**
 * Same shape as ChannelsParser without sort, plus accessTill and nextAccess, which the
 * demo_channel table keeps as access_time_end and next_access. isDemo defaults to true here,
 * unlike ChannelsParser, so a demo answer that omits is_demo still reads as a demo channel; a
 * missing access_till or next_access reads as 0.
 */
data class DemoChannelParser(
    @Json(name = "id") val channelId: Long,
    @Json(name = "name") val channelName: String = "",
    @Json(name = "is_public") val isPublic: Boolean = false,
    @Json(name = "image") val image: String = "",
    @Json(name = "day_archive") val dayArchive: Int = 0,
    @Json(name = "packs_id") val packsId: List<Long> = emptyList(),
    @Json(name = "category") val category: Int = 0,
    @Json(name = "is_demo") val isDemo: Boolean = true,
    @Json(name = "is_favorite") val isFavorite: Boolean = false,
    @Json(name = "tz") val timeZone: Long = 0,
    @Json(name = "index") val index: Int = 0,
    @Json(name = "stream") val stream: String = "",
    @Json(name = "stream_sound") val streamSound: String = "",
    @Json(name = "stream_archive") val streamArchive: String = "",
    @Json(name = "access_till") val accessTill: Long = 0,
    @Json(name = "next_access") val nextAccess: Long = 0,
)
