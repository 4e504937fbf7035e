package ru.welsavia.channelone.tv1player.providers

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import ru.welsavia.channelone.tv1player.api.entries.Lpdid
import ru.welsavia.channelone.tv1player.url.Mustache
import ru.welsavia.channelone.tv1player.util.Loggi

object AdFoxProvider {

    /** Update Adfox uuid and put new value to Preferences */
    suspend fun updateLpdid(context: Context, lpdidUrl: String, retrofit: Retrofit) {
        // A stored value is never refetched here; only a missing or removed one triggers a
        // request.
        if (getLpdid(context) != null) return
        // The request runs off the caller's thread, on the IO dispatcher.
        withContext(Dispatchers.IO) {
            updateLpdidTask(lpdidUrl, retrofit, context)
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////

    /** Fetch lpdid value from shared preferences */
    fun getLpdid(context: Context): String? {
        return getLpdidFromStorage(context)
    }

    /** Setup lpdid to prefs */
    fun putLpdidToStorage(context: Context, lpdid: String?) {
        // apply() writes asynchronously. Putting null removes the key, so the next updateLpdid
        // fetches again.
        context.getSharedPreferences("adfox_prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("lpdid", lpdid)
            .apply()
    }

    /** Fetch lpdid value from shared preferences */
    fun getLpdidFromStorage(context: Context): String? {
        val prefs = context.getSharedPreferences("adfox_prefs", Context.MODE_PRIVATE)
        return prefs.getString("lpdid", null)
    }

    fun buildLpdidRequestUrl(url: String): String {
        // The separator before t=xml is kept, so "x?t=xml" becomes "x?t=json".
        val regex = Regex("([?|&])t=xml")
        // One random value fills every {{rand}}, matched ignoring case.
        return url.replace(regex, "$1t=json").replace("{{rand}}", Mustache.randomU32Int.toString(), true)
    }

    /**
     * Blocking: asks the ad server for a new lpdid and stores it. A failed request or an answer
     * without a value leaves the storage as it was.
     */
    fun updateLpdidTask(lpdidUrl: String, retrofit: Retrofit, context: Context) {
        try {
            val response = retrofit.create(AdApi::class.java)
                .getLpdid(buildLpdidRequestUrl(lpdidUrl))
                .execute()
            val lpdid = response.body()?.lpdid
            if (response.isSuccessful && !lpdid.isNullOrEmpty()) {
                putLpdidToStorage(context, lpdid)
            }
        } catch (e: Exception) {
            Loggi.e("LPDID_UPDATE_ERROR", e)
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////

    interface AdApi {
        @GET
        fun getLpdid(@Url url: String): Call<Lpdid?>
    }
}
