// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream.player.ad;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.instream.model.MediaFile;

/**
 * Told by an InstreamAdPlayer how playback of an ad media file goes.
 */
public interface InstreamAdPlayerListener {
    void onAdPrepared(@NonNull MediaFile mediaFile);

    void onAdStarted(@NonNull MediaFile mediaFile);

    void onAdResumed(@NonNull MediaFile mediaFile);

    void onAdPaused(@NonNull MediaFile mediaFile);

    void onAdStopped(@NonNull MediaFile mediaFile);

    void onAdCompleted(@NonNull MediaFile mediaFile);

    void onError(@NonNull MediaFile mediaFile);
}
