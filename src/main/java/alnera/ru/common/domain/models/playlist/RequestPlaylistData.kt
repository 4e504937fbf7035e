/*
 * Parameters of a playlist request: the user's time zone, the channel limit (0 for all) and the
 * region code; isForcedLoad asks for a load past the cache.
 */
package alnera.ru.common.domain.models.playlist

data class RequestPlaylistData(
    val tz: Int,
    val limit: Int,
    val region: Int,
    val isForcedLoad: Boolean = false,
)
