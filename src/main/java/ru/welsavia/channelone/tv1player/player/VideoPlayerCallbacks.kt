/*
 * Listener setters a player offers its host; passing null removes the listener. The same names
 * appear on ValvoroTvPlayerApi.
 */
package ru.welsavia.channelone.tv1player.player

/**
 * Listener setters a player offers to its host; a null listener stands for none.
 */
interface VideoPlayerCallbacks {
    fun setOnSkipNextListener(listener: VideoPlayer.OnSkipNextListener?)
    fun setOnSkipPreviousListener(listener: VideoPlayer.OnSkipPreviousListener?)
    fun onVideoResolutionChangedListener(listener: VideoPlayer.OnVideoResolutionChangedListener?)
    fun setOnMetadataChangeListener(listener: VideoPlayer.OnMetadataChangeListener?)
    fun setOnStateChangedListener(listener: VideoPlayer.OnStateChangedListener?)
    fun setOnFetchAvailableQualitiesListener(listener: VideoPlayer.OnFetchAvailableQualitiesListener?)
    fun setOnSubtitlesAvailableListener(listener: VideoPlayer.OnSubtitlesAvailableListener?)
}
