/*
 * Builds the Retrofit client for the backend API and creates the request services from it. The
 * address comes from the api domain setting: a bare host is served at https://<host>/api/v4/, a
 * value that already carries a scheme is taken as the base address itself.
 */
package alnera.ru.common.data.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient(
    val apiClientConfig: ApiClientConfig,
    apiDomain: String,
) {
    val baseUrl: String = if (apiDomain.contains("://")) {
        if (apiDomain.endsWith("/")) apiDomain else "$apiDomain/"
    } else {
        "https://$apiDomain/api/v4/"
    }

    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
