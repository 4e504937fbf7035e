/*
 * Tracks open segment requests as holders, each with its buffer, and drops a holder only once both
 * the player stream and the JS side have reported closing. Every method locks the instance, so the
 * list is read and changed by one thread at a time. The number of holders still open on the player
 * side decides whether new requests are bypassed. A player close that happens before the data was
 * fully read is passed on to the abort listener.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.SegmentId
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.webview.segment_buffer.SegmentBuffer

internal class RequestsControllerImpl(
    private val remoteConfig: RemoteConfig,
    private val onAbortSegmentListener: OnAbortSegmentListener
) : RequestsController {

    private val requests = ArrayList<SegmentRequestHolder>(4)

    /**
     * This is a linear scan that returns the first holder with this id. put does not check for an
     * existing one, so any later duplicate is never found here.
     */
    private fun getRequestHolderBySegmentId(segmentId: SegmentId) =
        requests.firstOrNull { it.segmentId == segmentId }

    @Synchronized
    override fun clear() {
        // Each buffer is released before the list is emptied.
        requests.forEach { requestHolder ->
            requestHolder.segmentBuffer.release()
        }
        requests.clear()
    }

    @Synchronized
    override operator fun contains(segmentId: SegmentId) =
        getRequestHolderBySegmentId(segmentId) != null

    @Synchronized
    override operator fun get(segmentId: SegmentId) =
        getRequestHolderBySegmentId(segmentId)

    @Synchronized
    override fun getRequestBuffer(segmentId: SegmentId) =
        getRequestHolderBySegmentId(segmentId)?.segmentBuffer

    @Synchronized
    override fun getRequestHeaders(segmentId: SegmentId) =
        getRequestHolderBySegmentId(segmentId)?.requestInternal?.headers ?: emptyMap()

    @Synchronized
    override fun onPlayerStreamClose(segmentId: SegmentId, isFullyRead: Boolean) {
        val requestHolder = getRequestHolderBySegmentId(segmentId) ?: return

        requestHolder.onPlayerClose()
        if (requestHolder.canRemove()) {
            // remove matches by segmentId through the holder's equals.
            requests.remove(requestHolder)
        }
        // This runs whether or not the holder was removed, but only when a holder for the id
        // exists.
        if (!isFullyRead) {
            onAbortSegmentListener.onAbortSegment(segmentId)
        }
    }

    @Synchronized
    override fun onSegmentClose(segmentId: SegmentId) {
        val requestHolder = getRequestHolderBySegmentId(segmentId) ?: return

        requestHolder.onJsClose()
        if (requestHolder.canRemove()) {
            requests.remove(requestHolder)
        }
    }

    @Synchronized
    override fun put(holder: SegmentRequestHolder) {
        // Holders closed only by JS still count toward the bypass threshold until the player
        // closes them too.
        requests.add(holder)
    }

    @Synchronized
    override fun requestsCount() =
        requests.size

    // Bypass once the number of requests still open on the player side reaches the remote threshold
    @Synchronized
    override fun shouldBypassRequest(request: RequestInternal) =
        requests.count { !it.isPlayerClosed } >= remoteConfig.bypassThreshold
}
