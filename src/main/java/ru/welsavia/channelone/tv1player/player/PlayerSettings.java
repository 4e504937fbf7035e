package ru.welsavia.channelone.tv1player.player;

import java.util.ArrayList;
import java.util.List;

import ru.welsavia.channelone.tv1player.R;
import ru.welsavia.channelone.tv1player.api.entries.RemoteConfig;
import ru.welsavia.channelone.tv1player.api.entries.Tracking;
import ru.welsavia.channelone.tv1player.entities.ContentType;
import ru.welsavia.channelone.tv1player.entities.PlayListItem;
import ru.welsavia.channelone.tv1player.util.PlaybackPosition;

/**
 * Settings of the older player fragment: the live configuration plus the content type, control
 * layouts, ad behaviour and the on-demand playlist with its current position. They come from the
 * fragment arguments or, for a live stream, from the remote config; prepare() applies what was
 * given and marks the settings COMPLETE.
 */
public class PlayerSettings extends PlayerConfiguration {

    private RemoteConfig remoteConfig;
    /** A remote-config player gets no content type from its arguments: it plays a live stream. */
    private ContentType contentType = ContentType.LIVE;
    private int vodControlsRes = R.layout.layout_vod_video_controls;
    private int adControlsRes = R.layout.layout_ad_controls;
    private String videoTitle;
    private boolean adSendCookies;
    private String adfoxGetIdUrl = "";
    private boolean autoPlaybackAfterResume;
    private int pauseRollDelay;
    private boolean usingAdInjections;
    private int adScheduleRefreshPeriod = 20000;
    private List<PlayListItem> panelPlaylist = new ArrayList<>();
    private List<PlayListItem> playlist = new ArrayList<>();
    private int playlistPosition;
    private PlaybackPosition playbackPosition = PlaybackPosition.getEmptyPlaybackPosition();

    public static PlayerSettings create() {
        return new PlayerSettings();
    }

    public void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /**
     * Applies the remote config, if one was set, over the current values; either way the settings
     * are COMPLETE afterwards.
     */
    public void prepare() {
        if (remoteConfig != null) {
            ConfigurationMapper.INSTANCE.initRemoteConfig(this, remoteConfig, "");
        }
        setConfigurationState(ConfigurationState.COMPLETE);
    }

    /**
     * The tracking block of the remote config, or null without one.
     */
    public Tracking getConfiguredTracking() {
        return remoteConfig != null ? remoteConfig.getTracking() : null;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * Null keeps the current type.
     */
    public void setContentType(ContentType contentType) {
        if (contentType != null) {
            this.contentType = contentType;
        }
    }

    /**
     * How the player reports the stream: live for a live stream, on demand otherwise.
     */
    public Tv1PlayerMetaInfo.UrlType getUrlType() {
        return contentType == ContentType.LIVE ? Tv1PlayerMetaInfo.UrlType.LIVE : Tv1PlayerMetaInfo.UrlType.VOD;
    }

    public void setLiveStreamControlsRes(int res) {
        setResLiveStreamControls(res);
    }

    public int getLiveControlsLayout() {
        return getResLiveStreamControls();
    }

    public void setVodControlsRes(int vodControlsRes) {
        this.vodControlsRes = vodControlsRes;
    }

    public int getVodControlsLayout() {
        return vodControlsRes;
    }

    public void setAdControlsRes(int adControlsRes) {
        this.adControlsRes = adControlsRes;
    }

    /**
     * The ad controls, laid over the player for every content type.
     */
    public int getCommonLayout() {
        return adControlsRes;
    }

    public String getTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setAdSendCookies(boolean adSendCookies) {
        this.adSendCookies = adSendCookies;
    }

    public void setAdfoxGetIdUrl(String adfoxGetIdUrl) {
        this.adfoxGetIdUrl = adfoxGetIdUrl;
    }

    public boolean isAutoPlaybackAfterResume() {
        return autoPlaybackAfterResume;
    }

    public void setAutoPlaybackAfterResume(boolean autoPlaybackAfterResume) {
        this.autoPlaybackAfterResume = autoPlaybackAfterResume;
    }

    public int getPauseRollDelay() {
        return pauseRollDelay;
    }

    public void setPauseRollDelay(int pauseRollDelay) {
        this.pauseRollDelay = pauseRollDelay;
    }

    public void setUsingAdInjections(boolean usingAdInjections) {
        this.usingAdInjections = usingAdInjections;
    }

    /**
     * The ad schedule is the injection schedule, loaded only when injections are used.
     */
    public boolean isAdScheduleEnabled() {
        return usingAdInjections;
    }

    public int getAdScheduleRefreshPeriod() {
        return adScheduleRefreshPeriod;
    }

    public void setAdScheduleRefreshPeriod(int adScheduleRefreshPeriod) {
        this.adScheduleRefreshPeriod = adScheduleRefreshPeriod;
    }

    public List<PlayListItem> getPanelPlaylist() {
        return panelPlaylist;
    }

    public void setPanelVideoPlayList(List<PlayListItem> panelPlaylist) {
        this.panelPlaylist = panelPlaylist != null ? panelPlaylist : new ArrayList<>();
    }

    /**
     * Never null: a missing playlist is empty.
     */
    public List<PlayListItem> getPlaylist() {
        return playlist;
    }

    public void setVodVideoPlayList(List<PlayListItem> playlist) {
        this.playlist = playlist != null ? playlist : new ArrayList<>();
    }

    public int getPlaylistPosition() {
        return playlistPosition;
    }

    public void setPlaylistPosition(int playlistPosition) {
        this.playlistPosition = playlistPosition;
    }

    public void moveNext() {
        playlistPosition++;
    }

    public void movePrevious() {
        playlistPosition--;
    }

    /**
     * The playlist item at the current position, or null when the position is outside the list.
     */
    public PlayListItem getPlayedVideo() {
        return playlistPosition >= 0 && playlistPosition < playlist.size() ? playlist.get(playlistPosition) : null;
    }

    public PlaybackPosition getPlaybackPosition() {
        return playbackPosition;
    }

    public void setPlaybackPosition(PlaybackPosition playbackPosition) {
        this.playbackPosition = playbackPosition;
    }
}
