/*
 * Pairs a request with its segment buffer and records which side, player or JS, has closed it. The
 * buffer is closed when the second side reports, and canRemove tells the controller once both
 * have.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.SegmentId
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.webview.segment_buffer.SegmentBuffer

internal data class SegmentRequestHolder(
    val requestInternal: RequestInternal,
    val segmentId: SegmentId,
    val segmentBuffer: SegmentBuffer
) {
    private var isJsClosed = false

    var isPlayerClosed = false
        private set

    fun canRemove() =
        isPlayerClosed && isJsClosed

    /**
     * Identity is the segment id alone, so holders with different requests or buffers but the same
     * id are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SegmentRequestHolder) return false
        if (this === other) return true

        return this.segmentId == other.segmentId
    }

    override fun hashCode(): Int {
        return segmentId.hashCode()
    }

    fun onJsClose() {
        // close runs on any call made after the other side has closed. For example, a JS close
        // followed by a player close closes the buffer during the player call.
        if (isPlayerClosed) {
            segmentBuffer.close()
        }
        isJsClosed = true
    }

    fun onPlayerClose() {
        if (isJsClosed) {
            segmentBuffer.close()
        }
        isPlayerClosed = true
    }
}
