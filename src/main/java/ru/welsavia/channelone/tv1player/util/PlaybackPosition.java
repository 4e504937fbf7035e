package ru.welsavia.channelone.tv1player.util;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A place in a playlist: the window (item) index and the position in it in milliseconds. -1 in
 * both means "no saved position".
 */
public class PlaybackPosition implements Serializable {

    private int windowIndex;
    private long positionMs;

    public PlaybackPosition(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public static PlaybackPosition getEmptyPlaybackPosition() {
        return new PlaybackPosition(-1, -1L);
    }

    public void setPlaybackPosition(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /**
     * Back to "no saved position".
     */
    public void clearPosition() {
        windowIndex = -1;
        positionMs = -1L;
    }

    /**
     * Moves the position back by positionMs, not below 0; e.g. to leave out the time an ad took.
     */
    public void subtractPosition(long positionMs) {
        this.positionMs = Math.max(0L, this.positionMs - positionMs);
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public long getPositionMs() {
        return positionMs;
    }

    public boolean isEmpty() {
        return windowIndex < 0 && positionMs < 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlaybackPosition(windowIndex=" + windowIndex + ", positionMs=" + positionMs + ")";
    }
}
