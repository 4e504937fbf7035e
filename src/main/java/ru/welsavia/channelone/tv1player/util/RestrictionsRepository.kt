/*
 * Fetches a restrictions schedule from a list of mirror URLs, making one blocking request per
 * restrictionsResult call. actualIndex persists between calls and picks the URL. A body without
 * restriction models, or any exception, moves it round-robin to the next URL, so a later call
 * tries another mirror. HTTP error codes and the mapped network failures are reported to
 * secondaryApiErrorListener. Instances come only from createInstance, which builds the Retrofit
 * service.
 */
package ru.welsavia.channelone.tv1player.util

import com.google.gson.stream.MalformedJsonException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Retrofit
import ru.welsavia.channelone.tv1player.api.RestrictionsScheduleApi
import ru.welsavia.channelone.tv1player.api.SecondaryApiErrorListener
import ru.welsavia.channelone.tv1player.api.entries.RestrictionsResult

class RestrictionsRepository private constructor(
    private val restrictionsScheduleApi: RestrictionsScheduleApi,
    private val restrictionsApiUrls: List<String>,
    private val secondaryApiErrorListener: SecondaryApiErrorListener
) {

    /**
     * Position in restrictionsApiUrls used by the next request; only switchActualIndex changes it,
     * keeping it within 0 until size-1.
     */
    private var actualIndex: Int = 0

    fun restrictionsResult(): RestrictionsResult? {

        // Without URLs there is nothing to index, so null is returned before actualIndex is read.
        if (restrictionsApiUrls.isEmpty()) return null

        val actualUrl = restrictionsApiUrls[actualIndex]
        var result: RestrictionsResult? = null
        try {
            // Retrofit's execute() blocks the calling thread until a response arrives or an
            // exception is thrown.
            val response = restrictionsScheduleApi.getRestrictionsSchedule(actualUrl).execute()
            if (response.isSuccessful) {
                val tempResult = response.body()
                // A 2xx reply whose body or restrictionApiModels is null counts as wrong data and
                // rotates to the next URL, returning null.
                if (tempResult?.restrictionApiModels != null) {
                    result = tempResult
                } else {
                    Loggi.d("RESTRICTION response is not correct. Switch to next")
                    switchActualIndex()
                }
            } else {
                // HTTP error codes are reported but do not rotate, so the next call asks the same
                // URL again.
                Loggi.e("Response with http error code", actualUrl)
                secondaryApiErrorListener.onRequestHttpErrorCode(
                    response.code(),
                    actualUrl,
                    HttpRequestException(response.code())
                )
            }
        } catch (e: Exception) {
            // Network failures are reported as HTTP-like codes, with a timeout as 504 and an
            // unknown host as 404, matching await and awaitResponse.
            when (e) {
                is MalformedJsonException -> {
                    Loggi.e("Cant parse json. " + e.message, e)
                    secondaryApiErrorListener.onParseResponseError(actualUrl, e)
                }
                is SocketTimeoutException -> {
                    Loggi.e("Response with http error code", actualUrl)
                    secondaryApiErrorListener.onRequestHttpErrorCode(
                        504,
                        actualUrl,
                        HttpRequestException(504)
                    )
                }
                is UnknownHostException -> {
                    Loggi.e("Response with http error code", actualUrl)
                    secondaryApiErrorListener.onRequestHttpErrorCode(
                        404,
                        actualUrl,
                        HttpRequestException(404)
                    )
                }
                else -> {
                    Loggi.e("RESTRICTIONS_API_ERROR: cant get restrictionApiModels schedule", e)
                }
            }
            // Every exception rotates the URL, and result stays null.
            switchActualIndex()
        }
        return result
    }

    /**
     * Advances with wrap-around; with three URLs the index runs 0, 1, 2, 0.
     */
    fun switchActualIndex() {
        if (actualIndex < restrictionsApiUrls.size - 1) actualIndex++
        else actualIndex = 0
    }

    companion object {
        /**
         * The constructor is private, so this is the way to build a repository with the
         * Retrofit-created RestrictionsScheduleApi.
         */
        fun createInstance(
            retrofit: Retrofit,
            restrictionsApiUrls: List<String>,
            secondaryApiErrorListener: SecondaryApiErrorListener
        ): RestrictionsRepository {
            val restrictionsScheduleApi = retrofit.create(RestrictionsScheduleApi::class.java)
            return RestrictionsRepository(
                restrictionsScheduleApi,
                restrictionsApiUrls,
                secondaryApiErrorListener
            )
        }
    }
}
