// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream;

import androidx.annotation.NonNull;

/**
 * What an InstreamAdLoader loads: the instream ad of one page id.
 */
public final class InstreamAdRequestConfiguration {

    @NonNull
    private final String pageId;

    private InstreamAdRequestConfiguration(@NonNull String pageId) {
        this.pageId = pageId;
    }

    @NonNull
    public String getPageId() {
        return pageId;
    }

    public static final class Builder {

        @NonNull
        private final String pageId;

        public Builder(@NonNull String pageId) {
            this.pageId = pageId;
        }

        @NonNull
        public InstreamAdRequestConfiguration build() {
            return new InstreamAdRequestConfiguration(pageId);
        }
    }
}
