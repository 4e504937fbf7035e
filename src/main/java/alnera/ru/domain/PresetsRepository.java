/*
 * The app's stored settings and flags (region, last channel and place, subscription, triggers,
 * subtitles, dialogs already shown, first start). Kotlin callers read the getters as properties,
 * for example lastProfiler for getLastProfiler().
 */
package alnera.ru.domain;

import java.util.List;

/**
 * ManualDI caches one AppPresetsRepository per process under this interface, so every caller built
 * there shares one store.
 */
public interface PresetsRepository {

    // Region
    int getUserRegion();

    /**
     * ManualDI hands getUserRegion to PlaylistRemoteSource as a function reference, so a saved
     * region is what that source reads on its next call.
     */
    void saveUserRegion(int region);

    void saveRegionName(String name);

    boolean isRegionDialogShowing();

    /**
     * These no-argument setters only raise a flag. The interface has no call that clears any of
     * them.
     */
    void setRegionDialogShowing();

    String getIPAddress();

    String getLastUserTz();

    String getUserTimeZone();

    boolean getMoscowFlag();

    boolean isLocationAllow();

    boolean isLocationDialogShowing();

    void setLocationDialogShowing();

    // Last channel
    String getLastChannelId(ProfileType profileType);

    /**
     * The last channel is stored per ProfileType, so each profile keeps its own last channel.
     */
    void setLastChannelId(String channelId, ProfileType profileType);

    void setLastChannelDrmStatus(int drmStatus);

    void setLastChannelForDebugInfo(String info);

    void setLastChannelIsForeign(String isForeign);

    void setFirstChannelChanged();

    boolean getLastChannelSettings();

    boolean getLastChannelMutedSettings();

    String getChannelIdBeforeKids();

    void setChannelIdBeforeKids(String channelId);

    /**
     * Returns either CHANNELS or FAVOURITES, the list the player was last opened from.
     */
    LastPlace getLastPlayerPlace();

    void setLastPlayerPlace(LastPlace place);

    ProfileType getLastProfiler();

    void setLastProfiler(ProfileType profileType);

    // Subscription and ads
    boolean getAdv();

    void setAdv(boolean adv);

    boolean isHasSubscription();

    void setHasSubscription(boolean hasSubscription);

    String getSubscriptionName();

    void setShowPremiumShowCase();

    // Playback
    VideoQuality getQuality();

    boolean getMobilePriority();

    void setMobilePriority(boolean mobilePriority);

    boolean getMobilePriorityBeforeSub();

    int getMaxQualityAuto();

    int getMaxQualitySavingTraffic();

    boolean isSubtitlesOn();

    void setSubtitlesOn(boolean subtitlesOn);

    boolean isAdaptiveTheme(boolean tvMode);

    int getChannelsDisplayMode();

    boolean getTimerFlag();

    long getTimerTime();

    /**
     * When passed to PlaylistUtils.isPlaylistExpired, a value of 0 or less means a saved playlist
     * never expires; for example, 30 expires it 30 minutes after it was saved.
     */
    int getUserMinutes();

    List<String> getTvisChannels();

    String getReplaceMonitoringPackageName();

    String getMediaHillsCounterUrl();

    // Toasts and dialogs
    boolean getShowInToast();

    void setShowInToast();

    boolean isPushPermissionRequested();

    void setPushPermissionRequested();

    /**
     * Viewed state is kept per banner id, so marking one banner does not hide the others.
     */
    boolean isBannerViewed(int bannerId);

    void setBannerViewed(int bannerId);

    boolean isBlockingVpnDialogEnabled();

    boolean isVpnDialogAllowedByUser();

    // Triggers
    boolean getTrigger(Trigger trigger);

    void completeTrigger(Trigger trigger);

    void addTrigger(Trigger trigger);

    // Playlist
    boolean getUpdatePlaylist();

    void setUpdatePlaylist(boolean updatePlaylist);

    boolean isLastPlaylistWasEmergency();

    // First start
    boolean getFirstStartAppTimeFlag();

    long getFirstStartAppTime();

    /**
     * Pairs with getFirstStartAppTimeFlag and getFirstStartAppTime, which read back the stored
     * first-start time.
     */
    void setFirstStartAppTime(long time);

    String getAppmetricaDeviceId();

    void saveAppmetricaDeviceId(String deviceId);
}
