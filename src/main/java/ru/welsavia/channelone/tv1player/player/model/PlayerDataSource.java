/*
 * Holds the inputs for one start of the live player; nothing changes after construction. The
 * constructor copies each argument into a final field without any check, and every getter returns
 * that field as is. The two lists are kept by reference, so changes the caller later makes to them
 * show here. isValidRestrictionApiConfigData is the one derived answer, combining the restrictions
 * info with its repository.
 */
package ru.welsavia.channelone.tv1player.player.model;

import java.util.List;

import ru.welsavia.channelone.tv1player.api.model.AdObject;
import ru.welsavia.channelone.tv1player.api.model.RestrictionsApiInfo;
import ru.welsavia.channelone.tv1player.entities.DrmInfo;
import ru.welsavia.channelone.tv1player.util.AdvertInjectionsRepository;
import ru.welsavia.channelone.tv1player.util.PlaybackPosition;
import ru.welsavia.channelone.tv1player.util.RestrictionsRepository;

/**
 * Everything one start of the live player needs: the stream source, DRM, start position, ad slots
 * and schedules, restrictions and the viewer's location. Times are in milliseconds. Nullable parts
 * (DRM, repositories, location) are null when not configured.
 */
public class PlayerDataSource {

    private final SourceInfo sourceInfo;
    private final DrmInfo drmInfo;
    private final PlaybackPosition videoPlaybackPosition;
    private final boolean needToShowProgressBar;
    private final boolean autoPlaybackMainVideo;
    private final boolean firstStart;
    private final boolean playingInBackground;
    /**
     * Ad objects for the pre-roll slot despite the Urls name; null or empty is kept as given.
     */
    private final List<AdObject> preRollUrls;
    private final List<AdObject> pauseRollUrls;
    /**
     * A delay in the class's milliseconds, held as int, while the midroll timeout and schedule
     * refresh period are longs.
     */
    private final int pauseRollDelay;
    private final long adMidrollTimeout;
    private final boolean usingAdInjections;
    private final long adScheduleRefreshPeriod;
    /**
     * May be null when not configured; getters pass null through, so callers must check it.
     */
    private final AdvertInjectionsRepository advertInjectionsRepository;
    private final RestrictionsApiInfo restrictionsApiInfo;
    /**
     * Used together with restrictionsApiInfo; see isValidRestrictionApiConfigData.
     */
    private final RestrictionsRepository restrictionsRepository;
    private final GeoInfo geoInfo;
    private final LoadControlsProperties loadControlsProperties;

    /**
     * Takes eighteen positional parameters, including four booleans in a row and two AdObject
     * lists, so swapped arguments still compile; keep call sites in this exact order.
     */
    public PlayerDataSource(
            SourceInfo sourceInfo,
            DrmInfo drmInfo,
            PlaybackPosition videoPlaybackPosition,
            boolean needToShowProgressBar,
            boolean autoPlaybackMainVideo,
            boolean firstStart,
            boolean playingInBackground,
            List<AdObject> preRollUrls,
            List<AdObject> pauseRollUrls,
            int pauseRollDelay,
            long adMidrollTimeout,
            boolean usingAdInjections,
            long adScheduleRefreshPeriod,
            AdvertInjectionsRepository advertInjectionsRepository,
            RestrictionsApiInfo restrictionsApiInfo,
            RestrictionsRepository restrictionsRepository,
            GeoInfo geoInfo,
            LoadControlsProperties loadControlsProperties) {
        this.sourceInfo = sourceInfo;
        this.drmInfo = drmInfo;
        this.videoPlaybackPosition = videoPlaybackPosition;
        this.needToShowProgressBar = needToShowProgressBar;
        this.autoPlaybackMainVideo = autoPlaybackMainVideo;
        this.firstStart = firstStart;
        this.playingInBackground = playingInBackground;
        this.preRollUrls = preRollUrls;
        this.pauseRollUrls = pauseRollUrls;
        this.pauseRollDelay = pauseRollDelay;
        this.adMidrollTimeout = adMidrollTimeout;
        this.usingAdInjections = usingAdInjections;
        this.adScheduleRefreshPeriod = adScheduleRefreshPeriod;
        this.advertInjectionsRepository = advertInjectionsRepository;
        this.restrictionsApiInfo = restrictionsApiInfo;
        this.restrictionsRepository = restrictionsRepository;
        this.geoInfo = geoInfo;
        this.loadControlsProperties = loadControlsProperties;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public DrmInfo getDrmInfo() {
        return drmInfo;
    }

    public PlaybackPosition getVideoPlaybackPosition() {
        return videoPlaybackPosition;
    }

    /**
     * Named get rather than is, unlike the other boolean getters.
     */
    public boolean getNeedToShowProgressBar() {
        return needToShowProgressBar;
    }

    public boolean isAutoPlaybackMainVideo() {
        return autoPlaybackMainVideo;
    }

    public boolean isFirstStart() {
        return firstStart;
    }

    public boolean isPlayingInBackground() {
        return playingInBackground;
    }

    public List<AdObject> getPreRollUrls() {
        return preRollUrls;
    }

    public List<AdObject> getPauseRollUrls() {
        return pauseRollUrls;
    }

    public int getPauseRollDelay() {
        return pauseRollDelay;
    }

    public long getAdMidrollTimeout() {
        return adMidrollTimeout;
    }

    public boolean isUsingAdInjections() {
        return usingAdInjections;
    }

    public long getAdScheduleRefreshPeriod() {
        return adScheduleRefreshPeriod;
    }

    public AdvertInjectionsRepository getAdvertInjectionsRepository() {
        return advertInjectionsRepository;
    }

    public RestrictionsApiInfo getRestrictionsApiInfo() {
        return restrictionsApiInfo;
    }

    public RestrictionsRepository getRestrictionsRepository() {
        return restrictionsRepository;
    }

    public GeoInfo getGeoInfo() {
        return geoInfo;
    }

    public LoadControlsProperties getLoadControlsProperties() {
        return loadControlsProperties;
    }

    /**
     * Restrictions are observed only with a usable restrictions URL and a repository to fetch it.
     */
    public boolean isValidRestrictionApiConfigData() {
        // Evaluates left to right with short-circuit: a null info is caught before isValid runs on
        // it, and a valid info with a null repository still gives false.
        return restrictionsApiInfo != null && restrictionsApiInfo.isValid() && restrictionsRepository != null;
    }
}
