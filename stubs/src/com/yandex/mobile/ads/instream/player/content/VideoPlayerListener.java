// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream.player.content;

/**
 * Told by a VideoPlayer how the content video goes.
 */
public interface VideoPlayerListener {
    void onVideoPrepared();

    void onVideoResumed();

    void onVideoPaused();

    void onVideoCompleted();

    void onVideoError();
}
