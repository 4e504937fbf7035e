/*
 * Wraps plain URL lists into SourceInfo entries tagged HLS, MPD or MPD-P and keeps their order.
 * Empty strings are dropped first; LiveInfoStreamMapper produces them for CHANNEL_ONE items that
 * lack a URL.
 */
package ru.welsavia.channelone.tv1player.player.model.mapper

import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.VideoType

object StreamDataMapper {

    fun mapMpdpUrls(mpdpUrls: List<String>, timeStampDeltaMs: Long, timeZoneMs: Long): List<SourceInfo> {
        // For example, ["", "u"] gives a single SourceInfo, for "u".
        return mpdpUrls.filter { it.isNotEmpty() }
            .map {
                // Every source from one call shares the same timeStampDeltaMs and timeZoneMs values.
                SourceInfo(VideoType.MPDP, it, timeStampDeltaMs, timeZoneMs)
            }
    }

    fun mapMpdUrls(mpdUrls: List<String>, timeStampDeltaMs: Long, timeZoneMs: Long): List<SourceInfo> {
        return mpdUrls.filter { it.isNotEmpty() }
            .map {
                SourceInfo(VideoType.MPD, it, timeStampDeltaMs, timeZoneMs)
            }
    }

    fun mapHlsUrls(hlsUrls: List<String>, timeStampDeltaMs: Long, timeZoneMs: Long): List<SourceInfo> {
        return hlsUrls.filter { it.isNotEmpty() }
            .map {
                SourceInfo(VideoType.HLS, it, timeStampDeltaMs, timeZoneMs)
            }
    }
}
