// Stand-in for the chromecast-java-api-v2 library (com.thirdegg.chromecast), which no registry serves.
package com.thirdegg.chromecast.api.v2;

/**
 * A message sent to a cast device; the sender numbers each request with its id.
 */
public interface Request {
    Long getRequestId();

    void setRequestId(Long requestId);
}
