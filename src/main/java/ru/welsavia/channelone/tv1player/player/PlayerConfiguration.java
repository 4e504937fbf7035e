/*
 * Holds the settings of one player as mutable fields, each with plain accessors. Every field
 * starts with a default, and a setter stores its value without checks or copies. One group of
 * fields is filled from the player's arguments and the other from the remote config. Nothing in
 * the class changes configurationState itself: callers move it along, and PlayerSettings.prepare
 * sets COMPLETE. PlayerDataSourceMapper reads several of these fields, including the restriction
 * and ad-schedule URLs and the progress-bar and background-playback flags, when it builds a live
 * data source.
 */
package ru.welsavia.channelone.tv1player.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.welsavia.channelone.tv1player.R;
import ru.welsavia.channelone.tv1player.api.entries.ApiFormat;
import ru.welsavia.channelone.tv1player.player.model.VideoType;

/**
 * Settings of one live player: first from the fragment arguments (ConfigurationMapper), then from
 * the remote config. configurationState tells how far that got.
 */
public class PlayerConfiguration {

    /**
     * The state only records how far setup got. Callers must set it, and PlayerSettings.prepare
     * sets COMPLETE even when no remote config was applied.
     */
    public enum ConfigurationState {
        /** Only the arguments are applied. */
        IN_PROGRESS,
        /** The remote config is applied too. */
        COMPLETE
    }

    /**
     * Every new instance starts IN_PROGRESS, because only the argument values are in place at
     * construction.
     */
    private ConfigurationState configurationState = ConfigurationState.IN_PROGRESS;

    // arguments
    private int resLiveStreamControls = R.layout.layout_live_stream_controls;
    /**
     * This flag is written through isTv(boolean), not through a set-prefixed setter.
     */
    private boolean isTvPlayer = false;
    private boolean closeActivityWhenNegative = true;
    /**
     * Null until a caller sets it; there is no default timezone.
     */
    private String clientSelectedTimezone;
    /**
     * An Android ARGB color int: alpha 0xFF with red, green and blue all 0 is opaque black.
     */
    private int backgroundColor = 0xFF000000;
    /**
     * Null by default, unlike the URL fields further down that default to an empty string.
     */
    private String cdnDomain;
    private boolean logoVisible = true;
    private boolean progressBarVisible = true;
    private boolean playAfterInit = true;
    private boolean playingInBackground = false;

    // remote config
    private String apiUrl;
    /**
     * Starts as an empty mutable list. The setter replaces the reference with whatever it
     * receives, null included.
     */
    private List<String> apiUrls = new ArrayList<>();
    private String apiAdUrl;
    private List<String> apiAdUrls = new ArrayList<>();
    private String hlsSessionUrl;
    private List<String> hlsSessionUrls = new ArrayList<>();
    /**
     * Defaults to an empty string rather than null, so callers can use it without a null check
     * until the remote config sets it.
     */
    private String apiSecureUrl = "";
    /**
     * Stays null until a format is set, so readers must allow for a missing format.
     */
    private ApiFormat apiFormat;
    /**
     * Unlike the other list fields this one has no default and stays null until set.
     */
    private List<String> proxyTypeIpList;
    private String epgUrl = "";
    /**
     * Null by default. PlayerDataSourceMapper creates no ad-injection repository when this URL is
     * null or empty and the orbit source gives none.
     */
    private String adInjectionScheduleUrl;
    /**
     * PlayerDataSourceMapper uses this URL only when the orbit-dependent source supplies no
     * restrictions URL (null).
     */
    private String restrictionsApiUrl = "";
    private String restrictionsReplacementUrl = "";
    private String sdkConfigUrl = "";
    private String orbitsApiUrl = "";
    /**
     * Copying Arrays.asList into an ArrayList gives a resizable list, so callers can add or remove
     * entries on the list the getter returns. The default order is MPDP, MPD, HLS.
     */
    private List<VideoType> srcOrder = new ArrayList<>(Arrays.asList(VideoType.MPDP, VideoType.MPD, VideoType.HLS));
    /**
     * Defaults to 1 and is stored without a range check.
     */
    private int oneUrlMaxTries = 1;
    private String userAgent = "";
    /**
     * The connect default of 10000 and the read default of 15000 are stored without range checks.
     */
    private int connectTimeout = 10000;
    private int readTimeout = 15000;
    private boolean showDebugInfo = false;

    /**
     * Returns a fresh instance with every default above and the state IN_PROGRESS.
     */
    public static PlayerConfiguration createConfiguration() {
        return new PlayerConfiguration();
    }

    public ConfigurationState getConfigurationState() {
        return configurationState;
    }

    public void setConfigurationState(ConfigurationState configurationState) {
        this.configurationState = configurationState;
    }

    public int getResLiveStreamControls() {
        return resLiveStreamControls;
    }

    public void setResLiveStreamControls(int resLiveStreamControls) {
        this.resLiveStreamControls = resLiveStreamControls;
    }

    /**
     * The setter for isTvPlayer; it takes the value and returns nothing.
     */
    public void isTv(boolean isTv) {
        this.isTvPlayer = isTv;
    }

    public boolean isTvPlayer() {
        return isTvPlayer;
    }

    /**
     * This and isCloseActivityWhenNegative return the same field, so Java and Kotlin callers can
     * use either name. The logo, progress-bar, play-after-init and background pairs below do the
     * same.
     */
    public boolean getCloseActivityWhenNegative() {
        return closeActivityWhenNegative;
    }

    public boolean isCloseActivityWhenNegative() {
        return closeActivityWhenNegative;
    }

    public void setCloseActivityWhenNegative(boolean closeActivityWhenNegative) {
        this.closeActivityWhenNegative = closeActivityWhenNegative;
    }

    public String getClientSelectedTimezone() {
        return clientSelectedTimezone;
    }

    public void setClientSelectedTimezone(String clientSelectedTimezone) {
        this.clientSelectedTimezone = clientSelectedTimezone;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCdnDomain() {
        return cdnDomain;
    }

    public void setCdnDomain(String cdnDomain) {
        this.cdnDomain = cdnDomain;
    }

    public boolean getLogoVisible() {
        return logoVisible;
    }

    public boolean isLogoVisible() {
        return logoVisible;
    }

    public void setLogoVisible(boolean logoVisible) {
        this.logoVisible = logoVisible;
    }

    public boolean getProgressBarVisible() {
        return progressBarVisible;
    }

    public boolean isProgressBarVisible() {
        return progressBarVisible;
    }

    public void setProgressBarVisible(boolean progressBarVisible) {
        this.progressBarVisible = progressBarVisible;
    }

    public boolean getPlayAfterInit() {
        return playAfterInit;
    }

    public boolean isPlayAfterInit() {
        return playAfterInit;
    }

    public void setPlayAfterInit(boolean playAfterInit) {
        this.playAfterInit = playAfterInit;
    }

    public boolean getPlayingInBackground() {
        return playingInBackground;
    }

    public boolean isPlayingInBackground() {
        return playingInBackground;
    }

    public void setPlayingInBackground(boolean playingInBackground) {
        this.playingInBackground = playingInBackground;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it change this configuration.
     */
    public List<String> getApiUrls() {
        return apiUrls;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setApiUrls(List<String> apiUrls) {
        this.apiUrls = apiUrls;
    }

    public String getApiAdUrl() {
        return apiAdUrl;
    }

    public void setApiAdUrl(String apiAdUrl) {
        this.apiAdUrl = apiAdUrl;
    }

    public List<String> getApiAdUrls() {
        return apiAdUrls;
    }

    public void setApiAdUrls(List<String> apiAdUrls) {
        this.apiAdUrls = apiAdUrls;
    }

    public String getHlsSessionUrl() {
        return hlsSessionUrl;
    }

    public void setHlsSessionUrl(String hlsSessionUrl) {
        this.hlsSessionUrl = hlsSessionUrl;
    }

    public List<String> getHlsSessionUrls() {
        return hlsSessionUrls;
    }

    public void setHlsSessionUrls(List<String> hlsSessionUrls) {
        this.hlsSessionUrls = hlsSessionUrls;
    }

    public String getApiSecureUrl() {
        return apiSecureUrl;
    }

    public void setApiSecureUrl(String apiSecureUrl) {
        this.apiSecureUrl = apiSecureUrl;
    }

    public ApiFormat getApiFormat() {
        return apiFormat;
    }

    public void setApiFormat(ApiFormat apiFormat) {
        this.apiFormat = apiFormat;
    }

    public List<String> getProxyTypeIpList() {
        return proxyTypeIpList;
    }

    public void setProxyTypeIpList(List<String> proxyTypeIpList) {
        this.proxyTypeIpList = proxyTypeIpList;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public String getAdInjectionScheduleUrl() {
        return adInjectionScheduleUrl;
    }

    public void setAdInjectionScheduleUrl(String adInjectionScheduleUrl) {
        this.adInjectionScheduleUrl = adInjectionScheduleUrl;
    }

    public String getRestrictionsApiUrl() {
        return restrictionsApiUrl;
    }

    public void setRestrictionsApiUrl(String restrictionsApiUrl) {
        this.restrictionsApiUrl = restrictionsApiUrl;
    }

    public String getRestrictionsReplacementUrl() {
        return restrictionsReplacementUrl;
    }

    public void setRestrictionsReplacementUrl(String restrictionsReplacementUrl) {
        this.restrictionsReplacementUrl = restrictionsReplacementUrl;
    }

    public String getSdkConfigUrl() {
        return sdkConfigUrl;
    }

    public void setSdkConfigUrl(String sdkConfigUrl) {
        this.sdkConfigUrl = sdkConfigUrl;
    }

    public String getOrbitsApiUrl() {
        return orbitsApiUrl;
    }

    public void setOrbitsApiUrl(String orbitsApiUrl) {
        this.orbitsApiUrl = orbitsApiUrl;
    }

    /**
     * Returns the live list, so reordering it changes the order that later readers of this
     * configuration see.
     */
    public List<VideoType> getSrcOrder() {
        return srcOrder;
    }

    public void setSrcOrder(List<VideoType> srcOrder) {
        this.srcOrder = srcOrder;
    }

    public int getOneUrlMaxTries() {
        return oneUrlMaxTries;
    }

    public void setOneUrlMaxTries(int oneUrlMaxTries) {
        this.oneUrlMaxTries = oneUrlMaxTries;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isShowDebugInfo() {
        return showDebugInfo;
    }

    public void setShowDebugInfo(boolean showDebugInfo) {
        this.showDebugInfo = showDebugInfo;
    }
}
