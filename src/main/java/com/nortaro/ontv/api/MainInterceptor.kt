package com.nortaro.ontv.api

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class MainInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        var tag: String? = null

        // The Tag annotation is found only on calls built by Retrofit. Other requests keep a null
        // tag and their URL is unchanged.
        val annotation =
            request.tag(Invocation::class.java)?.method()?.getAnnotation(Tag::class.java)
        if (annotation != null) {
            tag = annotation.value
            builder.tag(tag)
        }

        // Requests tagged as streaming are sent to the streaming host instead of the online one
        var oldUrl = request.url.toString()
        if (tag == "streaming") {
            // replace() swaps "online" in the host only; the path and
            // query are kept as they are.
            oldUrl = request.url.newBuilder()
                .host(request.url.host.replace("online", "streaming"))
                .build()
                .toString()
        }
        // The URL is always rebuilt, even when it is unchanged.
        builder.url(oldUrl.toHttpUrl())

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
