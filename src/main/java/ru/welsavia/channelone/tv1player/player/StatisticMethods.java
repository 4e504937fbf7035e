package ru.welsavia.channelone.tv1player.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.welsavia.channelone.tv1player.entities.Cdn;

/**
 * Playback statistics a player offers to its host: the stream sources (CDNs) with their counters,
 * bandwidth and watch times.
 */
public interface StatisticMethods {

    void clearBuffering();

    void clearCdnErrors();

    void clearCdnSwitches();

    long getBitrate();

    @NonNull
    List<Cdn> getCdnList();

    long getCurrentBandwidth();

    @Nullable
    Cdn getCurrentCdn();

    String getPlayingVideoFormat();

    String getSteamUrl();

    int getSummaryWatchTime();

    int getTimeFromStartWatching();

    int getVideoId();

    String getVideoType();
}
