/*
 * Optional metadata that EpgData carries in its ssai field; every value is a nullable string
 * defaulting to null, and being Serializable lets EpgData serialize with it attached.
 */
package alnera.ru.common.domain.models.epg

import java.io.Serializable

data class SsaiData(
    val channel: String? = null,
    val contentId: String? = null,
    val title: String? = null,
    val episode: String? = null,
    val season: String? = null,
    val category: String? = null,
    val tags: String? = null,
    val genre: String? = null,
    val lang: String? = null,
    val rating: String? = null,
) : Serializable
