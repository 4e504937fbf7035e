package tv.alnera.vitrinaevents.valvoroAnalytics.netwoking.okhttp

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * One OkHttp client shared by every analytics sender, so they share its connection pool.
 */
object ValvoroOkHttpClient {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun get(): OkHttpClient = client
}
