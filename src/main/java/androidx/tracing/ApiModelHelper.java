/*
 * Wraps constructors of Android platform classes for ad services requests, WebView tracing config
 * and web messages in static factory methods, each returning a new object with no shared state or
 * call order.
 */
package androidx.tracing;

import android.adservices.signals.UpdateSignalsRequest;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

/**
 * Static helpers that construct platform API classes.
 */
public final class ApiModelHelper {
    /**
     * The given uri is handed unchanged to the builder's constructor.
     */
    public static UpdateSignalsRequest.Builder newUpdateSignalsRequestBuilder(Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }

    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    /**
     * Both arguments go unchanged to the WebMessage constructor.
     */
    public static WebMessage newWebMessage(String data, WebMessagePort[] ports) {
        return new WebMessage(data, ports);
    }

    public static void doNothing() {
        // Intentionally empty.
    }

    public static void doNothingElse() {
        // Intentionally empty.
    }
}
