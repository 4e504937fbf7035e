/*
 * Turns intercepted player requests into responses. A manifest request sends a message and is then
 * loaded directly. A segment request goes through the configured type, quality and source lookups
 * and is then requested as a message. Every segment path that cannot be served this way ends in
 * UnprocessedRequestException: a CDN source, a bypass decision or a failing message call.
 */
package com.dorsaren.core.webview

import android.net.Uri
import com.dorsaren.core.SegmentQuality
import com.dorsaren.core.SegmentSource
import com.dorsaren.core.SegmentType
import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.internal.ResponseInternal
import com.dorsaren.core.webview.messages.MessagesFacade

internal class RequestsFacade(
    private val messagesFacade: MessagesFacade,
    private val manifestLoader: ManifestLoader,
    private val requestsController: RequestsController,
    configuration: TeleportConfiguration
) {
    /**
     * The three lookups are read from the configuration once, at construction.
     */
    private val segmentTypeGetter: (Uri) -> SegmentType = configuration.segmentTypeGetter
    private val segmentResolver: (Uri, SegmentType, SegmentQuality) -> SegmentSource = configuration.segmentResolver
    private val qualityGetter: (Uri) -> SegmentQuality = configuration.qualityGetter

    fun release() {
        requestsController.clear()
    }

    suspend fun requestManifest(requestInternal: RequestInternal): ResponseInternal {
        val uri = requestInternal.uri

        // The message is sent before loading, so it goes out even if loadManifest fails.
        messagesFacade.sendManifestMessage(uri)

        return manifestLoader.loadManifest(request = requestInternal)
    }

    suspend fun requestSegment(request: RequestInternal): ResponseInternal {
        val uri = request.uri
        val segmentType = segmentTypeGetter(uri)
        val segmentQuality = qualityGetter(uri)
        val segmentSource = segmentResolver(uri, segmentType, segmentQuality)
        // This check comes before the bypass test, so CDN segments neither reach the controller
        // nor send a bypass message.
        if (segmentSource == SegmentSource.CDN) {
            throw UnprocessedRequestException("Source for segment is CDN")
        }
        if (requestsController.shouldBypassRequest(request)) {
            // The bypass message is sent before throwing, so the other side learns of the skip.
            messagesFacade.sendBypassMessage(uri)
            throw UnprocessedRequestException("Sdk skip download payload from native")
        } else {
            try {
                return messagesFacade.sendRequestSegmentMessage(
                    request,
                    segmentType,
                    segmentQuality
                )
            } catch (exception: Exception) {
                // Any failure from the message call is wrapped, so callers catch one exception
                // type.
                throw UnprocessedRequestException(exception)
            }
        }
    }
}
