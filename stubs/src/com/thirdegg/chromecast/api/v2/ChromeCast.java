// Stand-in for the chromecast-java-api-v2 library (com.thirdegg.chromecast), which no registry serves.
package com.thirdegg.chromecast.api.v2;

import java.io.IOException;

/**
 * A cast device found on the local network. The stand-in has no cast protocol: connecting to a
 * device always fails with IOException.
 */
public class ChromeCast {

    private final String name;
    private final String title;
    private final String address;

    public ChromeCast(String name, String title, String address) {
        this.name = name;
        this.title = title;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public void launchApp(String appId) throws IOException {
        throw new IOException("Casting is not available");
    }

    public void send(String namespace, Request request) throws IOException {
        throw new IOException("Casting is not available");
    }

    public void disconnect() {
    }
}
