/*
 * Keeps one segment buffer per segment id, created on the first write for that id and handed out
 * once by takeSegmentBuffer; both methods lock the instance.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.segment_buffer.ReadAbortException
import com.dorsaren.core.webview.segment_buffer.SegmentBuffer
import com.dorsaren.core.webview.segment_buffer.SegmentBufferFactory
import okio.BufferedSource

internal class PendingBuffers(private val segmentBufferFactory: SegmentBufferFactory) {

    private val buffers = hashMapOf<SegmentId, SegmentBuffer>()

    @Synchronized
    fun takeSegmentBuffer(segmentId: SegmentId) =
        buffers.remove(segmentId)

    @Synchronized
    @Throws(ReadAbortException::class)
    fun write(segmentId: SegmentId, data: BufferedSource) {
        var segmentBuffer = buffers[segmentId]

        if (segmentBuffer == null) {
            segmentBuffer = segmentBufferFactory.create(segmentId)
            // The buffer is stored before the write, so it stays in the map even if that write
            // throws ReadAbortException.
            buffers[segmentId] = segmentBuffer
        }

        segmentBuffer.write(data)
    }
}
