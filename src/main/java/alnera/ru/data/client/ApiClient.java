/*
 * Client helpers shared by the player code: the User-Agent string sent with media requests is the
 * system default one of the device.
 */
package alnera.ru.data.client;

import android.content.Context;
import android.webkit.WebSettings;

public final class ApiClient {

    private ApiClient() {
    }

    /**
     * The WebView default agent; when WebView is unavailable the VM's http.agent is used, and an
     * empty string when that is unset too.
     */
    public static String getDefaultUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent != null ? agent : "";
        }
    }
}
