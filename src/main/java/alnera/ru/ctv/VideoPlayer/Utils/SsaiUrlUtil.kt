/*
 * Offers two static helpers that take a stream URL with SSAI context and return that URL
 * unchanged, ignoring the channel, use case and EPG arguments.
 */
package alnera.ru.ctv.VideoPlayer.Utils

import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.usecases.epg.CurrentSsaiUseCase

object SsaiUrlUtil {

    private const val SSAI_TIMEOUT_MS = 300L

    /**
     * JvmStatic lets Java callers call these as static methods on SsaiUrlUtil instead of going
     * through INSTANCE.
     */
    @JvmStatic
    fun applyCurrent(url: String, channelId: String?, currentSsaiUseCase: CurrentSsaiUseCase?): String {
            return url
    }

    @JvmStatic
    fun apply(url: String, epgData: EpgData?): String {
        return url
    }
}
