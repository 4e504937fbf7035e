package ru.welsavia.channelone.tv1player.publicAPI;

/**
 * Playback and ad events for a host's analytics.
 */
public interface AnalyticsTrackerCallbacks {

    enum AdPosition {
        PREROLL,
        MIDROLL,
        PAUSEROLL,
        POSTROLL
    }

    enum AdErrorTypes {
        UNKNOWN_ERROR,
        PLAYING_ERROR
    }

    void advert(AdPosition adPosition);

    void advertClick(AdPosition adPosition);

    void advertError(AdPosition adPosition, AdErrorTypes adErrorTypes, Throwable throwable);

    /**
     * An ad slot of count ads starts.
     */
    void advertBlock(AdPosition adPosition, int count);

    void end();

    void play();

    void playing(int time);

    void middle();

    void error(Exception e);

    void startSession(int videoId, int playerType);

    void endSession();
}
