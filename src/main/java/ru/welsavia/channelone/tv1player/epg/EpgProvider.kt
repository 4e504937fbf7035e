package ru.welsavia.channelone.tv1player.epg

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.welsavia.channelone.tv1player.epg.model.Program
import ru.welsavia.channelone.tv1player.epg.model.Programme
import ru.welsavia.channelone.tv1player.util.Loggi

/**
 * Loads the EPG (a JSON array of programmes) from epgUrl and answers which programme is on air.
 * The list is loaded at creation and again whenever the current time has run past it.
 */
class EpgProvider(
    private val epgUrl: String,
    private val epgApiListener: EpgApiListener
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client = OkHttpClient()
    private val gson = Gson()

    @Volatile
    private var programs: List<Program> = emptyList()

    @Volatile
    private var isLoading = false

    init {
        loadEpg()
    }

    /**
     * The programme on air now, or null when the EPG is not loaded or has no entry for now (a new
     * load then starts).
     */
    fun getCurrentProgram(): Program? {
        val nowSec = System.currentTimeMillis() / 1000
        val program = programs.firstOrNull { it.isOnAir(nowSec) }
        if (program == null) loadEpg()
        return program
    }

    fun releaseEpgProvider() {
        scope.cancel()
    }

    private fun loadEpg() {
        if (isLoading) return
        isLoading = true
        scope.launch {
            try {
                val request = Request.Builder().url(epgUrl).get().build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        epgApiListener.onEpgApiRequestHttpErrorCode(response.code, epgUrl, null)
                        return@use
                    }
                    val body = response.body?.string().orEmpty()
                    val type = object : TypeToken<List<Programme?>>() {}.type
                    val list: List<Programme?>? = gson.fromJson(body, type)
                    programs = list.orEmpty().filterNotNull().map { Program.fromProgramme(it) }
                }
            } catch (e: JsonParseException) {
                Loggi.e("EPG_PARSE_ERROR", e)
                epgApiListener.onEpgApiParseResponseError(epgUrl, e)
            } catch (e: SocketTimeoutException) {
                epgApiListener.onEpgApiRequestHttpErrorCode(504, epgUrl, e)
            } catch (e: UnknownHostException) {
                epgApiListener.onEpgApiRequestHttpErrorCode(404, epgUrl, e)
            } catch (e: Exception) {
                Loggi.e("EPG_REQUEST_ERROR", e)
            } finally {
                isLoading = false
            }
        }
    }
}
