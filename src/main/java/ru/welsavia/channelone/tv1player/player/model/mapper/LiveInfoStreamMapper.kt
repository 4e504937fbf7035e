/*
 * Builds one LiveStreamInfo from the parsed live-stream answers. map first checks the format and
 * the stream list. It then builds three URL lists (HLS, MPD-P and MPD) with the process*PlayList
 * methods, each of which appends the session token through addToken and fills the cdn_domain
 * placeholder. Next it copies the three advert roll lists and multiplies the three time deltas by
 * 1000. For CHANNEL_ONE all three lists come from the one items array, while for CTC each comes
 * from its own array; any other format yields empty lists and so ends in EmptyUrlsQueueException.
 */
package ru.welsavia.channelone.tv1player.player.model.mapper

import ru.welsavia.channelone.tv1player.api.entries.AdvertStream
import ru.welsavia.channelone.tv1player.api.entries.ApiFormat
import ru.welsavia.channelone.tv1player.api.entries.LiveStreamList
import ru.welsavia.channelone.tv1player.api.entries.LiveStreamSession
import ru.welsavia.channelone.tv1player.exceptions.EmptyUrlsQueueException
import ru.welsavia.channelone.tv1player.exceptions.StreamFormatInfoException
import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType
import ru.welsavia.channelone.tv1player.player.model.LiveStreamInfo
import ru.welsavia.channelone.tv1player.util.Loggi

object LiveInfoStreamMapper {

    /**
     * Map hlsUrls with session token
     */
    @JvmStatic
    fun map(
        apiFormat: ApiFormat?,
        liveStreamSession: LiveStreamSession?,
        liveStreamList: LiveStreamList?,
        advertStream: AdvertStream?,
        cdnDomain: String?
    ): LiveStreamInfo {
        // A null format or stream list fails at once, each with its own error code; a null
        // session, advert or CDN domain is allowed.
        apiFormat ?: throw StreamFormatInfoException(ErrorCodeType.API0DE, "Unknown api format")
        liveStreamList ?: throw StreamFormatInfoException(ErrorCodeType.API1EM, "Empty live stream list")

        // With a null session every URL stays without a token, because addToken logs and returns
        // it unchanged.
        val session = liveStreamSession?.session
        val hlsUrls = processHlsPlayList(apiFormat, liveStreamList, session, cdnDomain)
        val mpdpUrls = processMpdpPlayList(apiFormat, liveStreamList, session, cdnDomain)
        val mpdUrls = processMpdPlayList(apiFormat, liveStreamList, session, cdnDomain)

        // Fails only when all three lists are empty. A CHANNEL_ONE item without a URL still adds
        // an empty string, so one such item alone keeps this check from firing.
        if (hlsUrls.isEmpty() && mpdpUrls.isEmpty() && mpdUrls.isEmpty()) {
            throw EmptyUrlsQueueException("Config is have no stream url")
        }

        val geo = liveStreamList.geo?: ""
        val country = liveStreamList.country?: ""

        val preRollUrls = processPreRollUrl(advertStream)
        val midRollUrls = processMidRollUrl(advertStream)
        val pauseRollUrls = processPauseRollUrl(advertStream)

        // Each delta becomes 0 when absent; otherwise it is multiplied by 1000, so a value of 3
        // becomes 3000.
        val hlsTimeStampDelta = (liveStreamList.hlsTimeStampDelta?.toLong() ?: 0L) * 1000
        val dashTimeStampDelta = (liveStreamList.dashTimeStampDelta?.toLong() ?: 0L) * 1000
        val clientTimezoneDelta = (liveStreamList.clientTimezoneDelta?.toLong() ?: 0L) * 1000

        return LiveStreamInfo(
            country, geo,
            hlsUrls, mpdUrls, mpdpUrls,
            preRollUrls, pauseRollUrls, midRollUrls,
            hlsTimeStampDelta, dashTimeStampDelta, clientTimezoneDelta
        ).apply {
            Loggi.w(toString())
        }
    }

    //////////////////////////////////////////////////////////////////

    fun processHlsPlayList(
        apiFormat: ApiFormat,
        liveStreamList: LiveStreamList,
        session: String?,
        cdnDomain: String?
    ): List<String> {
        val urls = mutableListOf<String>()
        when (apiFormat) {
            ApiFormat.CHANNEL_ONE -> {
                // Adds one entry per item, even for a null item or one without hls, which becomes
                // an empty string. This keeps the list the same length as the MPD-P and MPD lists,
                // entry for entry.
                val hlsUrls = liveStreamList.items?.asList() ?: listOf()
                hlsUrls.forEach { playListItem ->
                    urls.add(playListItem?.hls.addToken(session).replaceMustacheCdnDomainInUrl(cdnDomain))
                }
            }
            ApiFormat.CTC -> {
                val hlsUrls = liveStreamList.hls ?: listOf()
                hlsUrls.forEach { url ->
                    if (url == null) return@forEach
                    urls.add(url.addToken(session).replaceMustacheCdnDomainInUrl(cdnDomain))
                }
            }
            else -> Unit
        }
        return urls
    }

    fun processMpdpPlayList(
        apiFormat: ApiFormat,
        liveStreamList: LiveStreamList,
        session: String?,
        cdnDomain: String?
    ): List<String> {
        val urls = mutableListOf<String>()
        when (apiFormat) {
            ApiFormat.CHANNEL_ONE -> {
                val mpdpUrls = liveStreamList.items?.asList() ?: listOf()
                mpdpUrls.forEach { playListItem ->
                    urls.add(playListItem?.mpdp.addToken(session).replaceMustacheCdnDomainInUrl(cdnDomain))
                }
            }
            ApiFormat.CTC -> {
                val mpdpUrls = liveStreamList.mpdp ?: listOf()
                mpdpUrls.forEach { url ->
                    if (url == null) return@forEach
                    urls.add(url.addToken(session).replaceMustacheCdnDomainInUrl(cdnDomain))
                }
            }
            else -> Unit
        }
        return urls
    }

    fun processMpdPlayList(
        apiFormat: ApiFormat,
        liveStreamList: LiveStreamList,
        session: String?,
        cdnDomain: String?
    ): List<String> {
        val urls = mutableListOf<String>()
        when (apiFormat) {
            ApiFormat.CHANNEL_ONE -> {
                val mpdUrls = liveStreamList.items?.asList() ?: listOf()
                mpdUrls.forEach { playListItem ->
                    urls.add(playListItem?.mpd.addToken(session).replaceMustacheCdnDomainInUrl(cdnDomain))
                }
            }
            ApiFormat.CTC -> {
                val mpdUrls = liveStreamList.mpd ?: listOf()
                mpdUrls.forEach { url ->
                    if (url == null) return@forEach
                    urls.add(url.addToken(session).replaceMustacheCdnDomainInUrl(cdnDomain))
                }
            }
            else -> Unit
        }
        return urls
    }

    //////////////////////////////////////////////////////////////////

    fun String?.addToken(session: String?): String {
        // Without a session the URL is returned as it is, or as an empty string for null. With
        // session x, "a/b.m3u8" becomes "a/b.m3u8?s=x" and "a?q=1" becomes "a?q=1&s=x"; the
        // session is appended without encoding.
        if (session.isNullOrEmpty()) {
            Loggi.w("SESSION", "Hls session value is null or empty")
            return this ?: ""
        }
        if (this.isNullOrEmpty()) return ""
        return if (this.contains("?")) this + "&s=${session}"
        else this + "?s=${session}"
    }

    fun String.replaceMustacheCdnDomainInUrl(cdnDomain: String?): String {
        return if (cdnDomain != null) {
            // Replaces every occurrence of the placeholder, ignoring letter case; with a null
            // domain the placeholder stays in the URL.
            replace("{{cdn_domain}}", cdnDomain, true)
        } else {
            this
        }
    }

    //////////////////////////////////////////////////////////////////

    fun processPreRollUrl(advertStream: AdvertStream?): List<String> {
        // A missing advert or ad list gives a new empty list, so the roll lists passed on are
        // never null.
        return advertStream?.adList?.preRollUrl ?: ArrayList(0)
    }

    fun processPauseRollUrl(advertStream: AdvertStream?): List<String> {
        return advertStream?.adList?.pauseRollUrl ?: ArrayList(0)
    }

    fun processMidRollUrl(advertStream: AdvertStream?): List<String> {
        return advertStream?.adList?.midRollUrl ?: ArrayList(0)
    }
}
