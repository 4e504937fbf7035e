package ru.welsavia.channelone.tv1player.entities;

import java.io.Serializable;

import ru.welsavia.channelone.tv1player.util.PlaybackPosition;

/**
 * One video of a playlist: its title, poster URL, duration in seconds and the position to start
 * from.
 */
public class PlayListItem implements Serializable {

    private final String title;
    private final String poster;
    private final long duration;
    private PlaybackPosition playbackPosition = PlaybackPosition.getEmptyPlaybackPosition();

    public PlayListItem(String title, String poster, long duration) {
        this.title = title;
        this.poster = poster;
        this.duration = duration;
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

    public void setPlaybackPosition(PlaybackPosition playbackPosition) {
        this.playbackPosition = playbackPosition;
    }
}
