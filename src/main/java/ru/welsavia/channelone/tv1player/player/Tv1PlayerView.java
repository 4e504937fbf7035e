/*
 * Contract for the player behind a view. start takes the stream, optional DRM info, playback
 * settings, advert roll lists and completion callbacks. The caller then drives playback with
 * pause, resume, stop, seekTo and setQuality, and reads position, duration, time, state and meta
 * info. setDisplay attaches an ExoPlayer PlayerView to show the video.
 */
package ru.welsavia.channelone.tv1player.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Date;
import java.util.List;

import ru.welsavia.channelone.tv1player.entities.DrmInfo;
import ru.welsavia.channelone.tv1player.entities.Item;
import ru.welsavia.channelone.tv1player.entities.Quality;
import ru.welsavia.channelone.tv1player.util.AdvertInjectionsRepository;
import ru.welsavia.channelone.tv1player.util.PlaybackPosition;

public interface Tv1PlayerView {

    /**
     * stream and the callbacks must be non-null; drmInfo and the repository may be null.
     */
    void start(@NonNull String stream, @Nullable DrmInfo drmInfo, int videoId, String title,
               int watchType, PlaybackPosition playbackPosition, boolean autoplay, boolean resumeOnPause, int pauseRollDelayMs, List<String> prerolls,
               List<String> postrolls, List<String> pauserolls, List<String> midrolls, boolean injectionsEnabled, boolean isTestModeEnabled,
               String apiToken, @Nullable AdvertInjectionsRepository advertInjectionsRepository, int injectionCheckTimeoutInMs,
               @NonNull CompletionCallbacks completionCallbacks);

    int getCurrentWindowIndex();

    long getCurrentPlaybackPosition();

    /**
     * Returns a Date, unlike the position and duration getters, which return long values.
     */
    Date getCurrentTime();

    long getDuration();

    Quality getQuality();

    void pause();

    void setDisplay(PlayerView playerView);

    void stop();

    void resume();

    VideoPlayer.State getState();

    void setItem(Item item);

    Item getItem();

    Tv1PlayerMetaInfo getMetaInfo();

    void setVolumeEnabled(boolean enabled);

    boolean getFullScreenState();

    boolean getVolumeMuteState();

    boolean getSeekState();

    String getTitle();

    /**
     * Takes a long, the same type that getCurrentPlaybackPosition returns.
     */
    void seekTo(long position);

    void setQuality(Quality quality);
}
