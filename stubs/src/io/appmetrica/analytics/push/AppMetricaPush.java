// Stand-in for the AppMetrica Push SDK (io.appmetrica.analytics:push, not served): no push service
// is run, so no push tokens are ever issued.
package io.appmetrica.analytics.push;

import java.util.Collections;
import java.util.Map;

public final class AppMetricaPush {

    private AppMetricaPush() {
    }

    /** The push tokens by push provider; none without a push service. */
    public static Map<String, String> getTokens() {
        return Collections.emptyMap();
    }
}
