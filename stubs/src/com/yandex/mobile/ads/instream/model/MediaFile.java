// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream.model;

import androidx.annotation.NonNull;

/**
 * One media file of an instream ad: the URL the ad player plays.
 */
public class MediaFile {

    @NonNull
    private final String url;

    public MediaFile(@NonNull String url) {
        this.url = url;
    }

    @NonNull
    public String getUrl() {
        return url;
    }
}
