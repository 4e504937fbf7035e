package ru.welsavia.channelone.tv1player.util

/**
 * A request that ended with a non-2xx HTTP status; timeouts and unknown hosts are given as 504 and
 * 404.
 */
class HttpRequestException(val code: Int) : Exception("Http request error, code $code")
