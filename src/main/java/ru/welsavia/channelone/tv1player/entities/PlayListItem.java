/*
 * Playlist entry built either as a display-only item (title, poster, duration) or with full
 * playback data; the saved playback position is the one field meant to change after construction,
 * through its setter.
 */
package ru.welsavia.channelone.tv1player.entities;

import java.io.Serializable;
import java.util.List;

import ru.welsavia.channelone.tv1player.util.PlaybackPosition;

/**
 * One video of a playlist: its title, poster URL, duration in seconds and the position to start
 * from; for playback also its id, stream URLs (HLS, DASH, DRM DASH; each may list several URLs
 * separated by "#") and ad URLs.
 */
public class PlayListItem implements Serializable {

    private final String title;
    private final String poster;
    private final long duration;
    /**
     * Every item starts at PlaybackPosition's empty position until setPlaybackPosition replaces
     * it, so a new item has no resume point.
     */
    private PlaybackPosition playbackPosition = PlaybackPosition.getEmptyPlaybackPosition();
    private int videoId;
    private String videoUrl;
    private String videoMpegDashUrl;
    private String videoMpegDashDrmUrl;
    private List<String> preRollUrl;
    private List<String> pauseRollUrl;
    private List<String> midRollUrl;
    private List<String> postRollUrl;

    /**
     * Used for display only: videoId stays 0 and every URL and ad list stays null, so the
     * m-prefixed getters return 0 or null for such an item.
     */
    public PlayListItem(String title, String poster, long duration) {
        this.title = title;
        this.poster = poster;
        this.duration = duration;
    }

    public PlayListItem(String title, String poster, long duration, int videoId, String videoUrl,
                        String videoMpegDashUrl, String videoMpegDashDrmUrl, List<String> preRollUrl,
                        List<String> pauseRollUrl, List<String> midRollUrl, List<String> postRollUrl) {
        // The short constructor runs first so the final title, poster and duration are set on both
        // paths.
        this(title, poster, duration);
        this.videoId = videoId;
        // Stream URLs are stored unsplit, including any "#"-joined lists.
        this.videoUrl = videoUrl;
        this.videoMpegDashUrl = videoMpegDashUrl;
        this.videoMpegDashDrmUrl = videoMpegDashDrmUrl;
        this.preRollUrl = preRollUrl;
        this.pauseRollUrl = pauseRollUrl;
        this.midRollUrl = midRollUrl;
        this.postRollUrl = postRollUrl;
    }

    public int getmVideoId() {
        return videoId;
    }

    public String getmVideoUrl() {
        return videoUrl;
    }

    public String getmVideoMpegDashUrl() {
        return videoMpegDashUrl;
    }

    public String getmVideoMpegDashDrmUrl() {
        return videoMpegDashDrmUrl;
    }

    public List<String> getmPreRollUrl() {
        return preRollUrl;
    }

    public List<String> getmPauseRollUrl() {
        return pauseRollUrl;
    }

    public List<String> getmMidRollUrl() {
        return midRollUrl;
    }

    public List<String> getmPostRollUrl() {
        return postRollUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public long getDuration() {
        return duration;
    }

    public PlaybackPosition getPlaybackPosition() {
        return playbackPosition;
    }

    /**
     * Accepts null as is; getPlaybackPosition then returns null instead of the empty position.
     */
    public void setPlaybackPosition(PlaybackPosition playbackPosition) {
        this.playbackPosition = playbackPosition;
    }
}
