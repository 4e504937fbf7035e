/*
 * What a channel row (ChannelsViewHolder) reports to its list: a click, a long click, a tap on the
 * favourite star, and drag-and-drop over the row.
 */
package alnera.ru.ctv.ui.adapters

import android.view.View
import alnera.ru.domain.models.playlist.ChannelData

interface ChannelsListCallback {
    fun onClicked(channel: ChannelData)
    fun onLongClicked(view: View, channel: ChannelData)
    fun onFavouriteStarClicked(channel: ChannelData)
    fun onDragAndDropEvent(event: DragAndDropEvent)
}
