/*
 * A favourite channel's id and its place in the favourites order.
 */
package alnera.ru.common.domain.models.playlist

data class FavouriteChannelData(
    val favChannelId: Long,
    val position: Int,
)
