package ru.welsavia.channelone.tv1player.api

/**
 * Errors of the secondary APIs (restrictions, EPG, ad schedule) that do not stop playback.
 */
interface SecondaryApiErrorListener {
    fun onRequestHttpErrorCode(responseCode: Int, apiUrl: String, e: Throwable?)
    fun onParseResponseError(apiUrl: String, e: Throwable?)

    /** Ignores every error. */
    object Empty : SecondaryApiErrorListener {
        override fun onRequestHttpErrorCode(responseCode: Int, apiUrl: String, e: Throwable?) {}
        override fun onParseResponseError(apiUrl: String, e: Throwable?) {}
    }
}
