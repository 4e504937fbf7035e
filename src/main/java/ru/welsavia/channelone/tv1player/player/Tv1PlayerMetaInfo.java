/*
 * Mutable description of the current media: URL type, title, duration, link and poster, each
 * filled only through its setter. Unset fields stay null, or 0 for duration. toString lists every
 * field, which suits log output.
 */
package ru.welsavia.channelone.tv1player.player;

public class Tv1PlayerMetaInfo {

    private UrlType urlType;
    private String title;
    private long duration;
    private String link;
    private String poster;

    /**
     * Each constant carries a lowercase string that toString returns, so LIVE prints as "live"
     * rather than as its enum name.
     */
    public enum UrlType {
        LIVE("live"),
        CHANNEL("channel"),
        VOD("vod"),
        DVR("dvr");

        private final String value;


        UrlType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public long getDuration() {
        return duration;
    }

    public String getLink() {
        return link;
    }

    public String getPoster() {
        return poster;
    }

    public String getTitle() {
        return title;
    }

    public UrlType getUrlType() {
        return urlType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlType(UrlType urlType) {
        this.urlType = urlType;
    }

    @Override
    public String toString() {
        // The title, link and poster are wrapped in single quotes, while urlType and duration are
        // not; a null urlType prints as null.
        return "Tv1PlayerMetaInfo{" +
                "urlType=" + urlType +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", link='" + link + '\'' +
                ", poster='" + poster + '\'' +
                '}';
    }

}
