/*
 * Wraps an ExoPlayer DataSource so that every request it opens carries three extra headers: an
 * agent string, a fresh random session ID and the default user agent. Reading, closing, URI,
 * response headers and transfer listeners all pass straight to the wrapped source.
 */
package alnera.ru.ctv.ui.player.core

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener

import java.util.UUID

import alnera.ru.ctv.Others.UserAgent
import alnera.ru.data.client.ApiClient
import alnera.ru.domain.ProfileType

class LimeDataSourceDecorator(private val dataSource: DataSource, private val context: Context) :DataSource {

    override fun open(dataSpec: DataSpec): Long {
        // The map is rebuilt on every open, so each request gets a new UUID as its session ID, and
        // the agent strings are read from the context at that moment.
        val headers: Map<String, String> = mapOf(
            "X-LHD-Agent" to UserAgent.getXLHDAgent(context, ProfileType.DEFAULT),
            "X-Session-ID" to UUID.randomUUID().toString(),
            "User-Agent" to ApiClient.getDefaultUserAgent(context)
        )

        // withAdditionalHeaders returns a new DataSpec in which these headers override any of the
        // same name; the caller's spec is left unchanged.
        val updatedDataSpec = dataSpec.withAdditionalHeaders(headers)

        return dataSource.open(updatedDataSpec)
    }

    override fun close() {
        dataSource.close()
    }

    override fun getUri(): Uri? {
        return dataSource.uri
    }

    override fun read(target: ByteArray, offset: Int, length: Int): Int {
        return dataSource.read(target, offset, length)
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return dataSource.responseHeaders
    }

    /**
     * Registering on the wrapped source means transfer events come from it, and they cover the
     * requests that carry the added headers.
     */
    override fun addTransferListener(transferListener: TransferListener) {
        dataSource.addTransferListener(transferListener)
    }
}
