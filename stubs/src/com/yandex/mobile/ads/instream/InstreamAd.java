// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.instream.model.MediaFile;

/**
 * A loaded instream ad: one pre-roll break of one media file.
 */
public final class InstreamAd {

    @NonNull
    final MediaFile mediaFile;

    InstreamAd(@NonNull MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }
}
