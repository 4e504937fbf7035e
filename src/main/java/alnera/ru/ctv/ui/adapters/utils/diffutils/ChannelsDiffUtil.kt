/*
 * DiffUtil callback comparing two snapshots of a mixed playlist of category rows and channel rows.
 * An item's identity is its runtime class alone, so any two items of the same kind match. Contents
 * are then compared by category value or by a fixed set of channel fields.
 */
package alnera.ru.ctv.ui.adapters.utils.diffutils

import androidx.recyclerview.widget.DiffUtil

import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData

class ChannelsDiffUtil(
    private val oldChannels: List<PlaylistItemData>,
    private val newChannels: List<PlaylistItemData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldChannels.size

    override fun getNewListSize(): Int = newChannels.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Every channel matches every other channel, so reordered channels appear as content
        // changes in place rather than as moves.
        return oldChannels[oldItemPosition]::class.java.name ==  newChannels[newItemPosition]::class.java.name
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldChannels[oldItemPosition] is PlaylistItemData.CategoryData && newChannels[newItemPosition] is PlaylistItemData.CategoryData) {
            (oldChannels[oldItemPosition] as PlaylistItemData.CategoryData).category == (newChannels[newItemPosition] as PlaylistItemData.CategoryData).category
        } else if (oldChannels[oldItemPosition] is ChannelData && newChannels[newItemPosition] is ChannelData) {
            val oldChannel = oldChannels[oldItemPosition] as ChannelData
            val newChannel = newChannels[newItemPosition] as ChannelData
            // Only these five fields trigger a rebind; a change in any other ChannelData field
            // leaves the row as it is.
            oldChannel.fav == newChannel.fav &&
                    oldChannel.hasEpg == newChannel.hasEpg &&
                    oldChannel.ruName == newChannel.ruName &&
                    oldChannel.favSort == newChannel.favSort &&
                    oldChannel.streamTimeZone == newChannel.streamTimeZone
        } else {
            // Any other pair of types always counts as changed.
            false
        }
    }

}
