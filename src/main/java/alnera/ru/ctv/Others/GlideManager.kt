/*
 * Builds the Glide models for channel logos: the logo URL with the app's X-LHD-Agent header. A
 * blank URL gives null, so callers fall back to their bundled drawable.
 */
package alnera.ru.ctv.Others

import android.content.Context
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

object GlideManager {

    @JvmStatic
    fun getGlideUrl(context: Context, url: String): GlideUrl? {
        if (url.isBlank()) return null
        val headers = LazyHeaders.Builder()
            .addHeader("X-LHD-Agent", UserAgent.getXLHDAgent(context))
            .build()
        return GlideUrl(url, headers)
    }
}
