package ru.welsavia.channelone.tv1player.util;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.Locale;
import java.util.UUID;

public final class DrmUtils {

    private DrmUtils() {
    }

    /**
     * "widevine", "playready" and "clearkey" (any case) name the known schemes; anything else must
     * be a UUID string, or UnsupportedDrmException is thrown.
     */
    public static UUID getDrmUuid(String drmScheme) throws UnsupportedDrmException {
        switch (drmScheme.toLowerCase(Locale.ROOT)) {
            case "widevine":
                return C.WIDEVINE_UUID;
            case "playready":
                return C.PLAYREADY_UUID;
            case "clearkey":
                return C.CLEARKEY_UUID;
            default:
                try {
                    return UUID.fromString(drmScheme);
                } catch (RuntimeException e) {
                    throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
                }
        }
    }
}
