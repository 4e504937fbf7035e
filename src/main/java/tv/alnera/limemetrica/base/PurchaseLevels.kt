package tv.alnera.limemetrica.base

/**
 * Joins the non-blank levels of an entry point detail with ":", e.g. ("pre", "12") gives "pre:12".
 */
internal fun joinLevels(vararg levels: String?): String =
    levels.filterNot { it.isNullOrBlank() }.joinToString(":")

/**
 * Details of a banner entry point: the banner id and, when known, its title. No banner gives none.
 */
internal fun bannerLevels(lastBanner: LastViewedBanner?): List<String> =
    if (lastBanner == null) emptyList()
    else listOfNotNull(lastBanner.id.takeIf { it.isNotBlank() }, lastBanner.title?.takeIf { it.isNotBlank() })
