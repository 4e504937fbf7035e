/*
 * Loads the mute mode settings of this device; the install time (Unix seconds) lets the backend
 * tell new installs apart.
 */
package alnera.ru.common.data.api.request.mute

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import alnera.ru.common.domain.models.mute.MuteModeData

interface MuteModeService {

    @GET("mute")
    suspend fun loadMuteMode(
        @HeaderMap headersMap: Map<String, String>,
        @Query("install_ts") installTs: Long,
    ): Response<MuteModeData>
}
