// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.instream.model.MediaFile;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView;
import com.yandex.mobile.ads.instream.player.content.VideoPlayer;
import com.yandex.mobile.ads.instream.player.content.VideoPlayerListener;

/**
 * Plays an instream ad as a pre-roll on the app's players: once the content video is prepared it
 * is paused and the ad player prepares and plays the ad; when the ad completes, stops or fails,
 * the content video resumes. The pre-roll plays once per binder.
 */
public class InstreamAdBinder implements VideoPlayerListener, InstreamAdPlayerListener {

    private final InstreamAd instreamAd;
    private final InstreamAdPlayer adPlayer;
    private final VideoPlayer videoPlayer;
    private boolean started;

    public InstreamAdBinder(@NonNull Context context, @NonNull InstreamAd instreamAd,
                            @NonNull InstreamAdPlayer adPlayer, @NonNull VideoPlayer videoPlayer) {
        this.instreamAd = instreamAd;
        this.adPlayer = adPlayer;
        this.videoPlayer = videoPlayer;
    }

    public void bind(@NonNull InstreamAdView instreamAdView) {
        videoPlayer.setVideoPlayerListener(this);
        adPlayer.setInstreamAdPlayerListener(this);
        videoPlayer.prepareVideo();
    }

    public void unbind() {
        videoPlayer.setVideoPlayerListener(null);
        adPlayer.setInstreamAdPlayerListener(null);
    }

    @Override
    public void onVideoPrepared() {
        if (started) return;
        started = true;
        videoPlayer.pauseVideo();
        adPlayer.prepareAd(instreamAd.mediaFile);
    }

    @Override
    public void onAdPrepared(@NonNull MediaFile mediaFile) {
        adPlayer.playAd();
    }

    @Override
    public void onAdCompleted(@NonNull MediaFile mediaFile) {
        videoPlayer.resumeVideo();
    }

    @Override
    public void onAdStopped(@NonNull MediaFile mediaFile) {
        videoPlayer.resumeVideo();
    }

    @Override
    public void onError(@NonNull MediaFile mediaFile) {
        videoPlayer.resumeVideo();
    }

    @Override
    public void onAdStarted(@NonNull MediaFile mediaFile) {
    }

    @Override
    public void onAdResumed(@NonNull MediaFile mediaFile) {
    }

    @Override
    public void onAdPaused(@NonNull MediaFile mediaFile) {
    }

    @Override
    public void onVideoResumed() {
    }

    @Override
    public void onVideoPaused() {
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoError() {
    }
}
