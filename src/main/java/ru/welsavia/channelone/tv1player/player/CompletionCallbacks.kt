package ru.welsavia.channelone.tv1player.player

import com.google.android.exoplayer2.metadata.Metadata
import ru.welsavia.channelone.tv1player.entities.Quality

/**
 * Events of the main video, the ad slots and the blackout that the player reports to its host.
 */
interface CompletionCallbacks {
    // Pre-roll attempts, subtitles, blackout and stream switching are not reported by the Java
    // player (Tv1Player); their handlers are empty unless a host needs them.
    fun onTryToShowPreRoll() {}
    fun onStartMainVideo()
    fun onMainVideoPlaybackCompleted()
    fun onMainVideoPlaybackError()
    fun onPlayClick()
    fun onPauseClick()
    fun onMute(isMuted: Boolean)
    fun onQualityClick()
    fun onSubtitlesClick() {}
    fun showQualityControl(qualities: List<@JvmSuppressWildcards Quality>)
    fun onPreRollStarted(AdId: String)
    fun onPreRollPaused()
    fun onPreRollCompleted()
    fun onPreRollError()
    fun onMidRollStarted(adId: String)
    fun onMidRollPaused()
    fun onMidRollCompleted()
    fun onMidRollError()
    fun onPauseRollStarted(AdId: String)
    fun onPauseRollPaused()
    fun onPauseRollCompleted()
    fun onPauseRollError()
    fun onBlackoutStart(isBlackout: Boolean) {}
    fun onBlackoutFinish(isBlackout: Boolean) {}
    fun onStreamPlayerDisabled(isDisabled: Boolean) {}
    fun onStreamPlayerEnabled() {}

    // Events of the Java player (Tv1Player); empty unless a host needs them.
    fun onClickThrough(url: String) {}
    fun onMetadataUpdate(metadata: Metadata, metadataTime: String) {}
    fun onNextClick() {}
    fun onPreviousClick() {}
    fun onSeek(position: Int) {}
    fun onStopClick() {}
    fun onPostRollStarted(adId: String) {}
    fun onPostRollPaused() {}
    fun onPostRollCompleted() {}
    fun onPostRollError() {}
}
