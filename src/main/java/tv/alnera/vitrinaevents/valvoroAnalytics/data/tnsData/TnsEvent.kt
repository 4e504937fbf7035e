package tv.alnera.vitrinaevents.valvoroAnalytics.data.tnsData

import java.net.URLEncoder

/**
 * Fills a TNS counter URL template: each {{TNS_*}} macro is replaced by the matching TnsData value,
 * URL-encoded.
 */
class TnsEvent(private val tnsData: TnsData) {

    fun generateUrl(template: String): String {
        val values = mapOf(
            "{{TNS_FTS}}" to tnsData.fts.toString(),
            "{{TNS_VTS}}" to tnsData.vts.toString(),
            "{{TNS_DVTP}}" to tnsData.dvtp.toString(),
            "{{TNS_ADVID}}" to tnsData.advid,
            "{{TNS_IDFA}}" to tnsData.idfa,
            "{{TNS_DVID}}" to tnsData.dvid,
            "{{TNS_MAC}}" to tnsData.mac,
            "{{TNS_APP}}" to tnsData.app
        )
        var url = template
        values.forEach { (macro, value) ->
            url = url.replace(macro, URLEncoder.encode(value, "UTF-8"))
        }
        return url
    }
}
