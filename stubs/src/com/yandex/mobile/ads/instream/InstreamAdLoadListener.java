// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream;

import androidx.annotation.NonNull;

/**
 * Told by an InstreamAdLoader, on the main thread, how the load went.
 */
public interface InstreamAdLoadListener {
    void onInstreamAdLoaded(@NonNull InstreamAd instreamAd);

    void onInstreamAdFailedToLoad(@NonNull String reason);
}
