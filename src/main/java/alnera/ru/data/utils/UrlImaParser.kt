/*
 * Fills a URL with device and app details, with typeIdentity choosing which helper does the work.
 * An unknown identity returns the input url unchanged. Any exception thrown by a helper does the
 * same, so callers always get a string back.
 */
package alnera.ru.data.utils

import alnera.ru.domain.utils.Network

class UrlImaParser {
    companion object {
        private const val RUFORM = "ruform"
        private const val NSK = "nsk"
        private const val INRA = "inra"
        private const val HYPER_AUDIENCE = "hyperaudience"
        private const val GAID = "{gaid}"

        @JvmStatic
        fun parse(typeIdentity: String, defaultUserAgent: String?, appName: String, url: String, deviceId: String, applicationId: String): String {
            return try {
                when (typeIdentity) {
                    RUFORM -> RuformUrlAdds.replaceUrlFromParams(defaultUserAgent, url, applicationId)
                    // The NSK and INRA helpers also receive the "{gaid}" token. INRA additionally
                    // gets the result of Network.getIPAddress(true) and the device id.
                    NSK -> NSKUrlAdds.replaceUrlFromParams(url, GAID)
                    INRA -> INRAUrlAdds.replaceUrlFromParams(
                        url,
                        Network.getIPAddress(true),
                        deviceId,
                        defaultUserAgent,
                        GAID,
                        applicationId
                    )
                    HYPER_AUDIENCE -> HyperAudienceUrlAdds.replaceUrlFromParams(defaultUserAgent, appName, url, applicationId)
                    else -> url
                }
            } catch (e: Exception) {
                url
            }
        }
    }
}
