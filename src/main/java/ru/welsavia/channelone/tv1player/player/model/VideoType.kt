/*
 * Stream formats a SourceInfo can carry; UNKNOWN for URI-only sources.
 */
package ru.welsavia.channelone.tv1player.player.model

enum class VideoType {
    HLS,
    MPD,
    MPDP,
    UNKNOWN
}
