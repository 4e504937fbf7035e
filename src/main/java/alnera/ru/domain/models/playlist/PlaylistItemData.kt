/*
 * One row of the channel list: a channel, or the header of a section of channels.
 */
package alnera.ru.domain.models.playlist

sealed class PlaylistItemData {

    data class CategoryData(val category: PlaylistCategory) : PlaylistItemData()
}
