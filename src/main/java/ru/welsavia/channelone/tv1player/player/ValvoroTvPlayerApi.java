/*
 * Declares what a fragment calls on the live player. start takes a PlayerDataSource plus optional
 * statistic callbacks and EPG provider. resume, pause and stop drive playback, and setDisplay
 * attaches the view. The getters read position, window, state, quality and bitrate, and the
 * remaining methods register one listener each.
 */
package ru.welsavia.channelone.tv1player.player;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

import ru.welsavia.channelone.tv1player.entities.Quality;
import ru.welsavia.channelone.tv1player.epg.EpgProvider;
import ru.welsavia.channelone.tv1player.player.model.PlayerDataSource;
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatiscticCallbacks;

/**
 * The live player as its fragment drives it.
 */
public interface ValvoroTvPlayerApi {

    /**
     * Both the statistic callbacks and the EPG provider may be null.
     */
    void start(PlayerDataSource playerDataSource, boolean isPlayerHidden,
               @Nullable ValvoroStatiscticCallbacks callbacks, @Nullable EpgProvider epgProvider);

    void resume();

    void pause();

    void stop();

    /**
     * Takes a PlayerView even though the parameter is named surfaceHolder.
     */
    void setDisplay(PlayerView surfaceHolder);

    long getCurrentPlaybackPosition();

    int getCurrentWindowIndex();

    VideoPlayer.State getState();

    /**
     * Accepts null; the boolean result is the implementation's answer for the request.
     */
    boolean setQuality(@Nullable Quality quality);

    @Nullable
    Quality getQuality();

    int getBitrate();

    void setHiddenState(boolean needToHide);

    void setOnStateChangedListener(VideoPlayer.OnStateChangedListener listener);

    void setOnMetadataChangeListener(VideoPlayer.OnMetadataChangeListener listener);

    void setOnFetchAvailableQualitiesListener(@Nullable VideoPlayer.OnFetchAvailableQualitiesListener listener);

    void setOnSubtitlesAvailableListener(@Nullable VideoPlayer.OnSubtitlesAvailableListener listener);

    void setOnSkipNextListener(VideoPlayer.OnSkipNextListener listener);

    void setOnSkipPreviousListener(VideoPlayer.OnSkipPreviousListener listener);

    void setBufferingPlayerListener(BufferingPlayerListener bufferingPlayerListener);

    void setAdEventsListener(AdEventsListener adEventsListener);

    /**
     * Despite its name, this registers a listener like the set methods above.
     */
    void onVideoResolutionChangedListener(VideoPlayer.OnVideoResolutionChangedListener listener);
}
