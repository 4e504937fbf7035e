/*
 * Describes one stream source; each constructor argument is kept in a final field and read back by
 * its getter. toString prints all four fields, URL included, and VideoPanelPresenter logs that
 * text when starting. A URI-only start builds one with type UNKNOWN and both deltas zero.
 */
package ru.welsavia.channelone.tv1player.player.model;

import androidx.annotation.NonNull;

/**
 * One stream source: its type, its URL and the time deltas (ms) of its stream family.
 */
public class SourceInfo {

    private final VideoType videoType;
    private final String videoUrl;
    private final long timeStampDeltaMs;
    private final long timeZoneMs;

    public SourceInfo(VideoType videoType, String videoUrl, long timeStampDeltaMs, long timeZoneMs) {
        this.videoType = videoType;
        this.videoUrl = videoUrl;
        this.timeStampDeltaMs = timeStampDeltaMs;
        this.timeZoneMs = timeZoneMs;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getTimeStampDeltaMs() {
        return timeStampDeltaMs;
    }

    public long getTimeZoneMs() {
        return timeZoneMs;
    }

    @NonNull
    @Override
    public String toString() {
        return "SourceInfo(videoType=" + videoType + ", videoUrl=" + videoUrl
                + ", timeStampDeltaMs=" + timeStampDeltaMs + ", timeZoneMs=" + timeZoneMs + ")";
    }
}
