/*
 * Bridges Retrofit's callback Call to coroutines: each function enqueues the call and suspends
 * until a callback resumes the continuation once. Both turn non-2xx responses into
 * HttpRequestException carrying the status code. They also map SocketTimeoutException to 504 and
 * UnknownHostException to 404, and rethrow any other failure unchanged. await yields just the
 * body, and awaitResponse the whole successful Response.
 */
package ru.welsavia.channelone.tv1player.util

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Returns the decoded body or throws; a successful response with a null body fails with an "Empty
 * data" exception.
 */
suspend fun <T: Any> Call<T>.await(): T {
    return suspendCoroutine { continuation ->
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null)
                        continuation.resumeWithException(Exception("Empty data"))
                    else continuation.resume(body)
                } else {
                    continuation.resumeWithException(HttpRequestException(response.code()))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (t is SocketTimeoutException) {
                    continuation.resumeWithException(HttpRequestException(504))
                } else if (t is UnknownHostException) {
                    continuation.resumeWithException(HttpRequestException(404))
                } else {
                    continuation.resumeWithException(t)
                }
            }
        })
    }
}
/**
 * Unlike await, a successful Response is returned even when its body is null, leaving the null
 * check to the caller.
 */
suspend fun <T: Any> Call<T>.awaitResponse(): Response<T> {
    return suspendCoroutine { continuation ->
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    continuation.resume(response)
                } else{
                    continuation.resumeWithException(HttpRequestException(response.code()))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (t is SocketTimeoutException) {
                    continuation.resumeWithException(HttpRequestException(504))
                } else if (t is UnknownHostException) {
                    continuation.resumeWithException(HttpRequestException(404))
                } else {
                    continuation.resumeWithException(t)
                }
            }
        })
    }
}
