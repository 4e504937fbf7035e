/*
 * Contract between the UI and the advertising module. It reports ad playback state through
 * LiveData and flows, takes channel, player, quality and container-size events, and starts pre-,
 * pause- and post-rolls.
 */
package alnera.ru.ctv.ui.ads

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.Flow

import alnera.ru.ctv.Advert.AndroidAdsManager
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.domain.models.playlist.ChannelData

import ru.alnera.ads.events.StandaloneEvent

interface AdsManager {

    val androidAdsManager: AndroidAdsManager

    /**
     * Carries the same signal as adsPlayingFlow, which new observers should use instead.
     */
    @Deprecated("instead this use getAdsPlayingFlow")
    val adsPlayingLiveData: MutableLiveData<Boolean>

    val adsPlayingFlow: Flow<Boolean>

    val adsSlotCloseOpenFlow: Flow<StandaloneEvent>

    /**
     * Emits the playing flag together with the slot event type it refers to.
     */
    val isAdPlyingDataFlow: Flow<IsAdPlayingData>

    fun onValvoroEpgChange(channelId: Int, epgId: Long)

    fun installChannel(channel: ChannelData)

    fun setFullContainerSize()

    fun setLastQuality(quality: String)

    fun resetParamsToDefault()

    fun onTvisShowing(isShowing: Boolean)

    fun onPlayerFtsChange(playerFts: Long)

    fun resetBackgroundsDuringMidrolls()

    fun showPreRoll(isKidsMode: Boolean)

    fun showPauseRoll(isKidsMode: Boolean)

    fun showPostRoll()

    fun setPlayerFragment(fragment: VideoFragment)

    fun pauseEnabled()

    fun onAutoDropBitrate(isKidsMode: Boolean)

    fun onPlayerReady(domain: String, domainIp: String)

    fun isAdPlaying(): Boolean

    fun isMidrollPlaying(): Boolean

    /**
     * The position is given in floats and the size in whole units.
     */
    fun setContainerSize(x: Float, y: Float, width: Int, height: Int)

    @Deprecated("Устарело, но пока используется на 09.08.2024 поскольку идем на упрощение взаимодействия между app и рекламным модулем")
    fun forceAdsRelease()

    fun forceUpdateAds(region: Int)
}
