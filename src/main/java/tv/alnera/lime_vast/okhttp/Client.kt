/*
 * Builds an OkHttp client whose cookie jar keeps each host's cookies as a JSON list in a private
 * SharedPreferences file, and builds requests that carry a user agent and always go to the
 * network. On every request the jar reads the stored list for the URL's host. On every response it
 * replaces that list with the response's cookies. Any failure while reading yields no cookies, and
 * any failure while writing is only printed, so cookie problems never fail a call.
 */
package tv.alnera.lime_vast.okhttp

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.CacheControl
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class Client(private val context: Context) {
    /**
     * Name of the SharedPreferences file; the keys inside it are host names.
     */
    private val cookieStorageKey = "COOKIE_STORAGE"

    fun getClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(5L, TimeUnit.SECONDS)
            .cookieJar(object : CookieJar {
                override fun loadForRequest(url: HttpUrl): List<Cookie> {
                    return try {
                        val host = url.host
                        // Keyed by host only, so every path and port of one host shares a single
                        // entry; a missing key returns the empty default.
                        val jsonCookies = getCookieStorage().getString(host, "")
                        if (!jsonCookies.isNullOrEmpty()) {
                            Gson().fromJson<List<Cookie>>(
                                jsonCookies,
                                TypeToken.getParameterized(List::class.java, Cookie::class.java).type
                            ).filter { it.expiresAt > System.currentTimeMillis() && it.matches(url) }
                        } else {
                            ArrayList()
                        }
                    } catch (e: Exception) {
                        ArrayList()
                    }
                }

                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    try {
                        // Overwrites the host's whole entry, so previously stored cookies that are
                        // absent from this response are dropped.
                        getCookieStorage().edit()
                            .putString(url.host, Gson().toJson(cookies))
                            .apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            .build()
    }

    fun getRequest(url: String): Request {
        return Request.Builder()
            .url(url)
            .addHeader("User-Agent", UserAgent().getUserAgent(context))
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
    }

    private fun getCookieStorage(): SharedPreferences {
        return context.getSharedPreferences(cookieStorageKey, Context.MODE_PRIVATE)
    }
}
