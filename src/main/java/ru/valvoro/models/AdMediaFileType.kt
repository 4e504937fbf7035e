package ru.valvoro.models

/** What kind of player a media file needs; NOT_SUPPORTED files are never chosen. */
enum class AdMediaFileType {
    VIDEO,
    VPAID,
    MRAID,
    NOT_SUPPORTED;

    companion object {
        /**
         * The apiFramework attribute wins over the MIME type; only progressive video types count as
         * VIDEO, since the ad player plays progressive sources only.
         */
        fun from(type: String?, apiFramework: String?): AdMediaFileType = when {
            apiFramework.equals("VPAID", ignoreCase = true) -> VPAID
            apiFramework.equals("MRAID", ignoreCase = true) -> MRAID
            type == null -> NOT_SUPPORTED
            type.startsWith("video/", ignoreCase = true) -> VIDEO
            else -> NOT_SUPPORTED
        }
    }
}
