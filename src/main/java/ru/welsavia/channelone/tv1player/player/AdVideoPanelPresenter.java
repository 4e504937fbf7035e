package ru.welsavia.channelone.tv1player.player;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.valvoro.ctc_android_adsdk.network.NetworkManagerImpl;
import ru.valvoro.models.TrackingEvent;
import ru.welsavia.admodule.Ad;
import ru.welsavia.admodule.AdCloseEnum;
import ru.welsavia.admodule.VideoAdInfo;
import ru.welsavia.channelone.tv1player.entities.DrmInfo;
import ru.welsavia.channelone.tv1player.entities.Quality;
import ru.welsavia.channelone.tv1player.entities.Subtitle;
import ru.welsavia.channelone.tv1player.player.model.LoadControlsProperties;
import ru.welsavia.channelone.tv1player.player.model.SourceInfo;
import ru.welsavia.channelone.tv1player.player.model.VideoType;

/**
 * Plays one loaded video ad on the shared video player and reports its progress: the player is
 * in ADVERT while the ad runs, the ad starts as soon as it is prepared, and the skip countdown
 * follows the ad's skip time. The ad's impressions and start tracking go out when it first starts,
 * its complete tracking when it completes. Once the listener has heard of the ad's end (completion
 * or error), the ad's manager loads its next ad.
 */
public class AdVideoPanelPresenter {

    public interface AdCallbacksListener {
        default void onClickThrough(String url, AdCloseEnum ace) { }
        default void onCompletion() { }
        default void onError(Exception error) { }
        default void onMetadataUpdate(Metadata metadata, String actualTimestamp) { }
        default void onMute(boolean state) { }
        default void onNextClick() { }
        default void onPauseClick() { }
        default void onPlayClick() { }
        default void onPreviousClick() { }
        default void onQualityClick() { }
        default void onSeek(int position) { }
        default void onSkipClicked() { }
        default void onStart() { }
        default void onStopClick() { }
        default void showQualityControl(List<Quality> available) { }
        default void updateBufferingInfo(int state) { }
        default void updateMuteState(boolean state) { }
        default void updateSkipTime(int timeToSkip, int skipDuration) { }
        default void updateTime(int time, int duration) { }
    }

    private final AdVideoPanel adVideoPanel;
    private final VideoPlayer videoPlayer;

    public AdVideoPanelPresenter(Context context, AdVideoPanel adVideoPanel, VideoPlayer videoPlayer) {
        this.adVideoPanel = adVideoPanel;
        this.videoPlayer = videoPlayer;
    }

    /**
     * An ad without video info is reported as an error at once.
     */
    public void start(Context context, Ad ad, @Nullable DrmInfo drmInfo, AdCallbacksListener listener) {
        if (!(ad.getInfo() instanceof VideoAdInfo)) {
            listener.onError(new IllegalStateException("Ad has no video"));
            ad.loadNextAd();
            return;
        }
        VideoAdInfo info = (VideoAdInfo) ad.getInfo();
        final int skipDurationMs = info.getSkipTime() == null ? -1 : (int) (info.getSkipTime() * 1000);

        adVideoPanel.show();
        adVideoPanel.showLoading();
        videoPlayer.setState(VideoPlayer.State.ADVERT);
        videoPlayer.setCallbacksListener(new PlayerCallbacks() {
            // the player reports a start again after a seek or a resume
            private boolean started;

            @Override public void updateTimeInfo(int total, int current) {
                listener.updateTime(current, total);
                if (skipDurationMs >= 0) {
                    listener.updateSkipTime(Math.max(0, skipDurationMs - current), skipDurationMs);
                }
            }

            @Override public void onPreparing() {
                adVideoPanel.showLoading();
            }

            @Override public void onPrepared() {
                adVideoPanel.hideLoading();
                videoPlayer.start();
            }

            @Override public void onStarted() {
                if (!started) {
                    started = true;
                    track(info, info.getImpressions(), TrackingEvent.EventType.start);
                }
                listener.onStart();
            }

            @Override public void onResume() {
                listener.onStart();
            }

            @Override public void onPause() { }

            @Override public void onMute(boolean enabled) {
                listener.onMute(!enabled);
            }

            @Override public void onPlaybackComplete() {
                track(info, Collections.emptyList(), TrackingEvent.EventType.complete);
                listener.onCompletion();
                ad.loadNextAd();
            }

            @Override public void onError(@Nullable ExoPlaybackException exception) {
                listener.onError(exception != null ? exception : new Exception("Ad playback error"));
                ad.loadNextAd();
            }

            @Override public void onSubtitlesReceived(boolean isAvailable) { }

            @Override public void onSubtitlesChanged(@Nullable Subtitle subtitle) { }
        });
        try {
            videoPlayer.prepareVideo(context, false, false,
                    new SourceInfo(VideoType.UNKNOWN, info.getVideoUrl(), 0L, 0L), drmInfo,
                    LoadControlsProperties.createNoPropertiesLoadControl());
        } catch (Exception e) {
            listener.onError(e);
            ad.loadNextAd();
        }
    }

    /** Requests the urls and the ad's tracking URLs of the event, off the main thread. */
    private static void track(VideoAdInfo info, List<String> urls, TrackingEvent.EventType type) {
        List<String> all = new ArrayList<>(urls);
        for (TrackingEvent event : info.getTrackingEvents()) {
            if (event.getType() == type) all.add(event.getTrackUrl());
        }
        new Thread(() -> {
            for (String url : all) NetworkManagerImpl.INSTANCE.touch(Uri.parse(url), false);
        }).start();
    }

    public void pause() {
        videoPlayer.pause();
    }

    public void stop() {
        videoPlayer.setCallbacksListener(null);
        adVideoPanel.gone();
    }
}
