/*
 * A sealed set of drag-and-drop events over channels, so a when over it can be exhaustive; only
 * OnChannelEntry also carries an adapter position.
 */
package alnera.ru.ctv.ui.adapters

import alnera.ru.domain.models.playlist.ChannelData

sealed interface DragAndDropEvent {
    data class Start(val draggedChannel: ChannelData) : DragAndDropEvent
    data class Swap(val toChannel: ChannelData) : DragAndDropEvent
    data class OnChannelEntry(val toChannel: ChannelData, val adapterPosition: Int) : DragAndDropEvent
    data class Delete(val channel: ChannelData) : DragAndDropEvent
    object End : DragAndDropEvent
    object OnChannelExit : DragAndDropEvent
}
