// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream.player.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.instream.model.MediaFile;

/**
 * The player the app gives the ad SDK to play instream ads with. Positions and durations are in
 * milliseconds.
 */
public interface InstreamAdPlayer {
    void setInstreamAdPlayerListener(@Nullable InstreamAdPlayerListener listener);

    void prepareAd(@NonNull MediaFile mediaFile);

    void playAd();

    void pauseAd();

    void resumeAd();

    void stopAd();

    long getAdPosition();

    long getAdDuration();

    boolean isPlayingAd();

    void setVolume(float volume);

    void release();
}
