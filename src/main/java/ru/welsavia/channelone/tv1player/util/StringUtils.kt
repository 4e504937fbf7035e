package ru.welsavia.channelone.tv1player.util

import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType
import ru.welsavia.channelone.tv1player.player.model.VideoType

object StringUtils {

    /**
     * The file extension that tells the player the stream type; null lets the URL decide.
     */
    @JvmStatic
    fun convertVideoTypeToExtension(videoType: VideoType?): String? {
        return when (videoType) {
            VideoType.MPD, VideoType.MPDP -> "mpd"
            VideoType.HLS -> "m3u8"
            else -> null
        }
    }

    /**
     * Title of a tracked error, e.g. "Player error LS".
     */
    @JvmStatic
    fun createErrorTitle(errorCodeType: ErrorCodeType?): String {
        return "Player error ${errorCodeType?.errorCode ?: "unknown"}"
    }
}
