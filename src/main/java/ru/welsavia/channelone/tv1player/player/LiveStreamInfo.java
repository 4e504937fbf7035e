/*
 * Holds a live stream's playlist URLs for three formats (HLS, MPD, MPDP) and the advert URL lists
 * for pre-, pause- and mid-rolls. The constructor stores the references it is given and the
 * getters return them as they are, so callers share the same arrays and lists, and nulls pass
 * through unchanged.
 */
package ru.welsavia.channelone.tv1player.player;

import java.util.List;

public class LiveStreamInfo {

    /**
     * One constant per playlist format held below, plus NOT_FOUND.
     */
    public enum LiveDataType {
        HLS,
        MPD,
        MPDP,
        NOT_FOUND;
    }

    /**
     * The fields are final, but the arrays and lists belong to the caller, so their contents can
     * still change.
     */
    private final String[] liveHlsStreamPlaylist;
    private final String[] liveMpdStreamPlaylist;
    private final String[] liveMpdpStreamPlaylist;
    private final List<String> preRollUrl;
    private final List<String> pauseRollUrl;
    private final List<String> midRollUrl;

    public LiveStreamInfo(String[] liveHlsStreamPlaylist, String[] liveMpdStreamPlaylist, String[] liveMpdpStreamPlaylist, List<String> preRollUrl, List<String> pauseRollUrl, List<String> midRollUrl) {
        this.liveHlsStreamPlaylist = liveHlsStreamPlaylist;
        this.liveMpdStreamPlaylist = liveMpdStreamPlaylist;
        this.liveMpdpStreamPlaylist = liveMpdpStreamPlaylist;
        this.preRollUrl = preRollUrl;
        this.pauseRollUrl = pauseRollUrl;
        this.midRollUrl = midRollUrl;
    }

    public String[] getLiveHlsStreamPlaylist() {
        return liveHlsStreamPlaylist;
    }

    public String[] getLiveMpdStreamPlaylist() {
        return liveMpdStreamPlaylist;
    }

    public List<String> getMidRollUrl() {
        return midRollUrl;
    }

    public List<String> getPauseRollUrl() {
        return pauseRollUrl;
    }

    public List<String> getPreRollUrl() {
        return preRollUrl;
    }

    /**
     * Returns the MPDP playlist despite the extra m in its name.
     */
    public String[] getmLiveMpdpStreamPlaylist() {
        return liveMpdpStreamPlaylist;
    }
}
