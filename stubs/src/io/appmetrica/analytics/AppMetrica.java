// Stand-in for the AppMetrica SDK (io.appmetrica.analytics:analytics): the analytics service is not
// rebuilt, so reported events are only kept in memory, in order.
package io.appmetrica.analytics;

import android.content.Context;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppMetrica {
    /** The events reported so far: name and attributes. */
    public static final List<Map.Entry<String, Map<String, Object>>> reportedEvents = new CopyOnWriteArrayList<>();

    private AppMetrica() {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        reportedEvents.add(new AbstractMap.SimpleImmutableEntry<>(eventName, attributes));
    }

    /** There is no analytics service to ask: the request fails as with no network. */
    public static void requestStartupParams(Context context, StartupParamsCallback callback, List<String> identifiers) {
        callback.onRequestError(StartupParamsCallback.Reason.NETWORK, null);
    }
}
