/*
 * The playlist answer: channels, categories and the time (Unix seconds) until which it is valid.
 */
package alnera.ru.common.data.api.request.playlist

import com.squareup.moshi.Json

data class PlaylistParser(
    @Json(name = "channels") val channels: List<ChannelsParser> = emptyList(),
    @Json(name = "categories") val categories: List<CategoryParser> = emptyList(),
    @Json(name = "valid_to") val validTo: Long = 0,
)
