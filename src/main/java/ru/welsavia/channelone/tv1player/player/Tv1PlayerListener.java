/*
 * Callbacks a Tv1Player sends to its host: initialisation, metadata with the video title, seeks,
 * errors with a VideoPlayer.ErrorCode and a rebuild flag, mute, control clicks, advert state and
 * playlist or skip navigation.
 */
package ru.welsavia.channelone.tv1player.player;

import com.google.android.exoplayer2.metadata.Metadata;

public interface Tv1PlayerListener {
    void onInitTv1Player(Tv1Player tv1Player);

    void onMetadataUpdate(Metadata metadata, String videoTitle);

    void onSeek(int pos);

    void onErrorTv1Player(String error, VideoPlayer.ErrorCode code, boolean rebuild);

    void onMute(boolean mute);

    void onStopClick();

    void onPauseClick();

    void onQualityClick();

    void onPreviousClick();

    void onNextClick();

    void onPlayClick();

    void onAdvertTv1Player(boolean isAdvert);

    void onPausedAdvertTv1Player();

    void onPlaylistNext();

    void onSkipNext();

    void onSkipPrevious();
}
