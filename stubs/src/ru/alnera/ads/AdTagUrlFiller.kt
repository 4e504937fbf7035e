// Stand-in for the ad library (ru.alnera.ads): fills the {macro} placeholders of an ad tag URL
// with the caller's values (URL-encoded), the app name, the channel id and the time in seconds.
package ru.alnera.ads

import android.content.Context
import android.net.Uri

object AdTagUrlFiller {

    fun fill(
        context: Context,
        url: String,
        appName: String,
        channelId: Int,
        timeMs: Long,
        macros: Map<String, String>,
    ): String {
        val values = macros + mapOf(
            "app_name" to appName,
            "channel_id" to channelId.toString(),
            "timestamp" to (timeMs / 1000).toString(),
        )
        return Regex("""\{([^{}]+)\}""").replace(Uri.decode(url)) { match ->
            val key = match.groupValues[1]
            val value = values[key] ?: values.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value
            if (value != null) Uri.encode(value) else match.value
        }
    }
}
