/*
 * Rewrites ad tag URLs so that each known ads.* query parameter carries the matching SsaiData
 * field. One regex built from the macro table finds the parameters. The same table then supplies
 * each value, which is lowercased and percent-encoded.
 */
package alnera.ru.common.domain.utils

import alnera.ru.common.domain.models.epg.SsaiData
import java.net.URLEncoder
import java.util.Locale
import kotlin.text.Regex

/**
 * Replaces the values of known SSAI query parameters (`ads.*`) in ad tag URLs with the values of
 * the given SSAI data. A parameter is only matched when its name is preceded by `?` or `&` and
 * followed by `=`.
 */
object SsaiMacros {

    /**
     * Each key is both a parameter name and a branch of the regex; a null field yields an empty
     * value.
     */
    private val macros: Map<String, (SsaiData) -> String?> = mapOf(
        "ads.content_title" to { it.title },
        "ads.content_episode" to { it.episode },
        "ads.content_season" to { it.season },
        "ads.content_cat" to { it.category },
        "ads.content_keywords" to { it.tags },
        "ads.content_id" to { it.contentId },
        "ads.content_channel" to { it.channel },
        "ads.content_genre" to { it.genre },
        "ads.content_language" to { it.lang },
        "ads.content_rating" to { it.rating },
    )

    /**
     * Escaping keeps the dot literal. The value runs up to the next & or #, so later parameters
     * and a fragment are kept.
     */
    private val macroRegex: Regex = Regex(
        "([?&])(" + macros.keys.joinToString("|") { Regex.escape(it) } + ")=[^&#]*"
    )

    fun apply(url: String, ssai: SsaiData?): String {
        if (ssai == null || url.isEmpty()) return url

        return macroRegex.replace(url) { match ->
            val macro = match.groupValues[2]
            // getValue cannot miss because group 2 only matches table keys. For example,
            // "?ads.content_id=old&x=1" with contentId "A B" becomes "?ads.content_id=a%20b&x=1".
            val value = macros.getValue(macro)(ssai).orEmpty()
            "${match.groupValues[1]}$macro=${encode(value)}"
        }
    }

    private fun encode(value: String): String {
        if (value.isEmpty()) return value

        // URLEncoder turns spaces into "+", which becomes %20, while a literal "+" is already %2B.
        // The final lowercase changes escapes such as %2F into %2f.
        return URLEncoder.encode(value.lowercase(Locale.ROOT), "UTF-8")
            .replace("+", "%20")
            .lowercase(Locale.ROOT)
    }
}
