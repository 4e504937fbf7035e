/*
 * Loads the mute mode settings from the backend in the background and hands them to the local
 * source, which stores them and calls back when the receipt should be reported. Failures are only
 * logged.
 */
package alnera.ru.common.data.repositories.mute

import android.util.Log
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import alnera.ru.common.data.api.ApiClientConfig
import alnera.ru.common.data.api.request.mute.MuteModeService

class MuteModeRemoteSource @Inject constructor(
    private val muteModeService: MuteModeService,
    private val apiClientConfig: ApiClientConfig,
    @Named("install_ts") private val installTs: () -> Long,
) {
    fun loadMuteMode(muteModeLocalSource: MuteModeLocalSource, needSendReceived: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = muteModeService.loadMuteMode(apiClientConfig.headersMap, installTs())
                val muteModeData = response.body()
                if (response.isSuccessful && muteModeData != null) {
                    muteModeLocalSource.setMuteMode(muteModeData, needSendReceived)
                }
            } catch (e: Exception) {
                Log.i("loadMuteMode", e.localizedMessage ?: "")
            }
        }
    }
}
