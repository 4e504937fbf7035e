/*
 * Builds an ad tag URL by handing the raw URL, the ads app name, a no-channel id, the current time
 * and a macro map to AdTagUrlFiller. The map joins fixed device, network and user values with one
 * random number per {rnd-MIN-MAX} placeholder found in the URL.
 */
package alnera.ru.ctv.Advert

import android.content.Context
import android.net.Uri
import android.util.Patterns

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.random.Random

import alnera.ru.common.domain.repositories.AuthorizeRepository
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.R
import alnera.ru.data.client.ApiClient
import alnera.ru.domain.PresetsRepository

import ru.alnera.ads.AdTagUrlFiller

class KinolentaAdTagUrlFiller @Inject constructor(
    @ApplicationContext private val context: Context,
    private val presetsRepository: PresetsRepository,
    private val authorizeRepository: AuthorizeRepository
) {

    fun fill(url: String): String {
        return AdTagUrlFiller.fill(
            context,
            url,
            context.getString(R.string.app_name_ads),
            NO_CHANNEL_ID,
            System.currentTimeMillis(),
            macros(url),
        )
    }

    private fun macros(url: String): Map<String, String> {
        val ip = presetsRepository.getIPAddress()
        val userAgent = Uri.decode(ApiClient.getDefaultUserAgent(context))
        val guid = authorizeRepository.fingerPrint

        val macros = mapOf(
            IDFA to "",
            GUID to guid,
            IP to ip,
            IPV4 to ip.takeIf { Patterns.IP_ADDRESS.matcher(ip).matches() }.orEmpty(),
            DEVICE_ID to UserAgent.getDeviceId(context),
            RND to Random.nextInt(RND_MIN, RND_MAX + 1).toString(),
            UA to userAgent,
            UA_JSON to userAgent,
            UA_SMART_JSON to "",
            VERSION_CODE to "395",
            GEO to presetsRepository.getUserRegion().toString(),
            APP to "com.nortaro.ontv",
        )

        return macros + rndRanges(url)
    }

    // Replaces {rnd-MIN-MAX} placeholders with a random number from the inclusive range
    private fun rndRanges(url: String): Map<String, String> {
        // Decoding first lets percent-encoded braces match. A placeholder repeated in the URL gets
        // one shared value, because toMap keeps one entry per key.
        return RND_RANGE_REGEX.findAll(Uri.decode(url)).map {
            val (path, min, max) = it.destructured
            // Bounds are ordered, so {rnd-10-3} gives key rnd-10-3 with a value from 3 to 10.
            val intMin = minOf(min.toInt(), max.toInt())
            val intMax = maxOf(min.toInt(), max.toInt())
            path to Random.nextInt(intMin, intMax + 1).toString()
        }.toMap()
    }
}
