// Stand-in for the ad library (ru.alnera.ads): the standalone ad module's manager over the app's
// AndroidAdsManager. It plays no ad; a pre-, pause- or post-roll it is told to show counts as
// playing until it is released or reset, and its flows report that state.
package ru.alnera.ads

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import alnera.ru.ctv.Advert.AndroidAdsManager
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.ctv.ui.ads.AdsManager
import alnera.ru.ctv.ui.ads.IsAdPlayingData
import alnera.ru.domain.models.playlist.ChannelData
import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent

class StandaloneAdsManager(override val androidAdsManager: AndroidAdsManager) : AdsManager {

    private val state = MutableStateFlow<IsAdPlayingData?>(null)

    @Deprecated("instead this use getAdsPlayingFlow")
    override val adsPlayingLiveData = MutableLiveData(false)
    override val adsPlayingFlow = state.filterNotNull().map { it.isAdPlaying }
    override val adsSlotCloseOpenFlow = MutableSharedFlow<StandaloneEvent>(extraBufferCapacity = 8)
    override val isAdPlyingDataFlow = state.filterNotNull()

    private fun play(slot: TypeSlotEvent) = report(IsAdPlayingData(true, slot), StandaloneEvent.SlotOpen(slot))

    @Suppress("DEPRECATION")
    private fun report(data: IsAdPlayingData, event: StandaloneEvent) {
        state.value = data
        adsPlayingLiveData.postValue(data.isAdPlaying)
        adsSlotCloseOpenFlow.tryEmit(event)
    }

    private fun stop() {
        val playing = state.value?.takeIf { it.isAdPlaying } ?: return
        report(playing.copy(isAdPlaying = false), StandaloneEvent.SlotClose(playing.typeSlotEvent))
    }

    override fun showPreRoll(isKidsMode: Boolean) = play(TypeSlotEvent.PreRoll)
    override fun showPauseRoll(isKidsMode: Boolean) = play(TypeSlotEvent.PauseRoll)
    override fun showPostRoll() = play(TypeSlotEvent.PostRoll)

    override fun isAdPlaying() = state.value?.isAdPlaying == true
    override fun isMidrollPlaying() = isAdPlaying() && state.value?.typeSlotEvent is TypeSlotEvent.MidRoll

    @Deprecated("Устарело, но пока используется на 09.08.2024 поскольку идем на упрощение взаимодействия между app и рекламным модулем")
    override fun forceAdsRelease() = stop()
    override fun resetParamsToDefault() = stop()

    override fun onValvoroEpgChange(channelId: Int, epgId: Long) {}
    override fun installChannel(channel: ChannelData) {}
    override fun setFullContainerSize() {}
    override fun setLastQuality(quality: String) {}
    override fun onTvisShowing(isShowing: Boolean) {}
    override fun onPlayerFtsChange(playerFts: Long) {}
    override fun resetBackgroundsDuringMidrolls() {}
    override fun setPlayerFragment(fragment: VideoFragment) {}
    override fun pauseEnabled() {}
    override fun onAutoDropBitrate(isKidsMode: Boolean) {}
    override fun onPlayerReady(domain: String, domainIp: String) {}
    override fun setContainerSize(x: Float, y: Float, width: Int, height: Int) {}
    override fun forceUpdateAds(region: Int) {}
}
