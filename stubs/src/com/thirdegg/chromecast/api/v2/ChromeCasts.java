// Stand-in for the chromecast-java-api-v2 library (com.thirdegg.chromecast), which no registry serves.
package com.thirdegg.chromecast.api.v2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Discovery of cast devices. The stand-in has no network discovery, so no device is ever found
 * and listeners are never called.
 */
public final class ChromeCasts {

    public interface Listener {
        void newChromeCastDiscovered(ChromeCast chromeCast);

        void chromeCastRemoved(ChromeCast chromeCast);
    }

    private static final List<ChromeCast> FOUND = new ArrayList<>();
    private static final List<Listener> LISTENERS = new ArrayList<>();

    private ChromeCasts() {
    }

    public static void startDiscovery(InetAddress address) {
    }

    public static void stopDiscovery() {
    }

    public static List<ChromeCast> get() {
        return new ArrayList<>(FOUND);
    }

    public static void registerListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void unregisterListener(Listener listener) {
        LISTENERS.remove(listener);
    }
}
