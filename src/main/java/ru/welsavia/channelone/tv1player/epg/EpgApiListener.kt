package ru.welsavia.channelone.tv1player.epg

/**
 * Errors of the EPG request, reported as secondary API errors.
 */
interface EpgApiListener {
    fun onEpgApiRequestHttpErrorCode(responseCode: Int, apiUrl: String, e: Throwable?)
    fun onEpgApiParseResponseError(apiUrl: String, e: Throwable?)
}
