/*
 * Turns a LiveStreamInfo into an ordered queue of stream sources and hands them out one at a time,
 * with retries. The queue is built once at construction, following srcOrder. actualStreamData
 * consumes it, returning each source up to maxTriesForOneUrl times before removing it.
 * isNeedDrmInfo and isUrlsQueueEmpty read the same queue, so their answers change as sources are
 * used up.
 */
package ru.welsavia.channelone.tv1player.player

import android.os.Build

import java.util.LinkedList

import ru.welsavia.channelone.tv1player.exceptions.EmptyUrlsQueueException
import ru.welsavia.channelone.tv1player.player.model.LiveStreamInfo
import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.VideoType
import ru.welsavia.channelone.tv1player.player.model.mapper.StreamDataMapper
import ru.welsavia.channelone.tv1player.util.Loggi

class LiveStreamInfoResolver(
    private val liveStreamInfo: LiveStreamInfo,
    private val srcOrder: List<VideoType>,
    private val maxTriesForOneUrl: Int
) {
    /**
     * Primary-constructor properties are assigned before this initializer runs, so
     * createStreamUrlsQueue can read them here.
     */
    private val urlsQueue: LinkedList<SourceInfo> = createStreamUrlsQueue()
    /**
     * Counts how many times the current head has been handed out; it starts at 1 for each new
     * head.
     */
    private var currentStreamDataRuns = 1

    val isUrlsQueueEmpty: Boolean
        get() = urlsQueue.isEmpty()

    val preRollUrls: List<String>
        get() = liveStreamInfo.preRollUrl

    val midRollUrls: List<String>
        get() = liveStreamInfo.midRollUrl

    val pauseRollUrls: List<String>
        get() = liveStreamInfo.pauseRollUrl

    /**
     * Only the head entry counts; an empty queue gives false because peek returns null.
     */
    fun isNeedDrmInfo(): Boolean {
        val sourceInfo = urlsQueue.peek()
        return sourceInfo?.videoType == VideoType.MPDP
    }

    // Retries the head url until maxTriesForOneUrl is reached, then moves to the next one.
    val actualStreamData: SourceInfo
        get() {
            if (isUrlsQueueEmpty) {
                throw EmptyUrlsQueueException("Stream error - urls queue is empty")
            }
            val sourceInfo: SourceInfo
            // With maxTriesForOneUrl = 3, the first two calls peek the head while runs go 1→2→3,
            // and the third call polls it and resets runs to 1, so each URL is returned three
            // times. A value of 1 or less polls on every call.
            if (currentStreamDataRuns < maxTriesForOneUrl) {
                sourceInfo = urlsQueue.peek()
                currentStreamDataRuns += 1
            } else {
                sourceInfo = urlsQueue.poll()
                currentStreamDataRuns = 1
            }
            Loggi.d("Current live stream data is : $sourceInfo")
            return sourceInfo
        }

    fun createStreamUrlsQueue(): LinkedList<SourceInfo> {
        val sourceInfos = LinkedList<SourceInfo>()
        for (videoType in srcOrder) {
            // MPDP sources are added only on API level 19 (KITKAT) or higher; below that, MPDP
            // falls through to the last branch and is logged as unsupported.
            if (VideoType.MPDP == videoType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                sourceInfos.addAll(
                    StreamDataMapper.mapMpdpUrls(
                        liveStreamInfo.liveMpdpStreamPlaylist,
                        liveStreamInfo.dashTimeStampDeltaMs,
                        liveStreamInfo.timeZoneMs
                    )
                )
            } else if (VideoType.MPD == videoType) {
                sourceInfos.addAll(
                    StreamDataMapper.mapMpdUrls(
                        liveStreamInfo.liveMpdStreamPlaylist,
                        liveStreamInfo.dashTimeStampDeltaMs,
                        liveStreamInfo.timeZoneMs
                    )
                )
            } else if (VideoType.HLS == videoType) {
                // HLS uses its own timestamp delta, while both DASH variants share
                // dashTimeStampDeltaMs.
                sourceInfos.addAll(
                    StreamDataMapper.mapHlsUrls(
                        liveStreamInfo.liveHlsStreamPlaylist,
                        liveStreamInfo.hlsTimeStampDeltaMs,
                        liveStreamInfo.timeZoneMs
                    )
                )
            } else {
                Loggi.w("Unsupported streaming format")
            }
        }
        return sourceInfos
    }
}
