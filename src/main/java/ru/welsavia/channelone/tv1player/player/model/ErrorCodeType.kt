package ru.welsavia.channelone.tv1player.player.model

/**
 * Player error kinds. errorCode is the short code shown to the user and sent to the tracker, the
 * same text as the constant's name (e.g. "API0DE").
 */
enum class ErrorCodeType {
    /** remote config missing or not actual */
    API0DE,
    /** remote config request failed */
    API0NW,
    /** empty live stream list */
    API1EM,
    /** live stream info request failed */
    API1NW,
    /** live stream info unknown error */
    API1UN,
    /** secondary api response parse error */
    API2PE,
    /** secondary api http error */
    API2RE,
    /** live stream playback error */
    LS,
    /** proxy type blocked */
    PTB;

    val errorCode: String
        get() = name
}
