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
     * quality, size, channelId and logoResId are adjacent ints and easy to swap. url and the
     * callbacks must be non-null; drmInfo and the repository may be null.
     */
    void start(@NonNull String url, @Nullable DrmInfo drmInfo, int channelId, String channelName,
               int quality, PlaybackPosition position, boolean isVOD, boolean isStartOnPlay, int size, List<String> preRollUrl,
               List<String> pauseRollUrl, List<String> midRollUrl, List<String> postRollUrl, boolean autoPlay, boolean isMuted,
               String itemId, @Nullable AdvertInjectionsRepository advertInjectionsRepository, int logoResId,
               @NonNull CompletionCallbacks tv1PlayerCallbacks);

    int getCurrentWindowIndex();

    long getCurrentPlaybackPosition();

    /**
     * A Date, separate from the long position returned by getCurrentPlaybackPosition.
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
     * Takes a long, matching getCurrentPlaybackPosition.
     */
    void seekTo(long position);

    void setQuality(Quality quality);
}
