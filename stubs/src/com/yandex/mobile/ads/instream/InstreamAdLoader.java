// Stand-in for the Yandex Mobile Ads instream API (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.instream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.instream.model.MediaFile;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * Loads a page's instream ad from the ad server named by the "yandex_ads_url" setting (a system
 * property; the stubs server here): the VAST document at <server>/ad/vast/<page id>, whose first
 * media file is the ad. Without the setting, or without a media file, the load fails.
 */
public class InstreamAdLoader {

    public static final String AD_SERVER_SETTING = "yandex_ads_url";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    private InstreamAdLoadListener listener;

    public InstreamAdLoader(@NonNull Context context) {
    }

    public void setInstreamAdLoadListener(@Nullable InstreamAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadInstreamAd(@NonNull Context context, @NonNull InstreamAdRequestConfiguration configuration) {
        new Thread(() -> {
            String result;
            try {
                result = mediaFileUrl(configuration.getPageId());
            } catch (Exception e) {
                result = null;
            }
            String url = result;
            handler.post(() -> {
                if (listener == null) return;
                if (url != null) listener.onInstreamAdLoaded(new InstreamAd(new MediaFile(url)));
                else listener.onInstreamAdFailedToLoad("No ad for page " + configuration.getPageId());
            });
        }).start();
    }

    @Nullable
    private static String mediaFileUrl(String pageId) throws Exception {
        String server = System.getProperty(AD_SERVER_SETTING);
        if (server == null) return null;
        try (InputStream in = new URL(server + "/ad/vast/" + pageId).openStream()) {
            NodeList files = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("MediaFile");
            return files.getLength() > 0 ? files.item(0).getTextContent().trim() : null;
        }
    }
}
