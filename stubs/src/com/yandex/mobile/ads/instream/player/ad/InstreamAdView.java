// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream.player.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view over the content player that an InstreamAdBinder is bound to.
 */
public class InstreamAdView extends FrameLayout {

    public InstreamAdView(Context context) {
        super(context);
    }

    public InstreamAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
