package ru.welsavia.channelone.tv1player.entities;

import java.io.Serializable;
import java.util.UUID;

/**
 * DRM settings of a stream: the scheme, the licence server URL, extra licence request headers as
 * a flat key, value array, and whether several sessions may be open.
 */
public class DrmInfo implements Serializable {

    private final UUID drmSchemeUuid;
    private final String drmLicenseUrl;
    private final String[] drmKeyRequestProperties;
    private final boolean multiSession;

    public DrmInfo(UUID drmSchemeUuid, String drmLicenseUrl, String[] drmKeyRequestProperties, boolean multiSession) {
        this.drmSchemeUuid = drmSchemeUuid;
        this.drmLicenseUrl = drmLicenseUrl;
        this.drmKeyRequestProperties = drmKeyRequestProperties;
        this.multiSession = multiSession;
    }

    public UUID getDrmSchemeUuid() {
        return drmSchemeUuid;
    }

    public String getDrmLicenseUrl() {
        return drmLicenseUrl;
    }

    public String[] getDrmKeyRequestProperties() {
        return drmKeyRequestProperties;
    }

    public boolean isMultiSession() {
        return multiSession;
    }
}
