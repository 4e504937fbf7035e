// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream.player.content;

import androidx.annotation.Nullable;

/**
 * The content video player the ad SDK pauses and resumes around instream ads. Positions and
 * durations are in milliseconds.
 */
public interface VideoPlayer {
    void setVideoPlayerListener(@Nullable VideoPlayerListener listener);

    void prepareVideo();

    void pauseVideo();

    void resumeVideo();

    long getVideoPosition();

    long getVideoDuration();
}
