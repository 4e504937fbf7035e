/*
 * Defines the contract a sidebar host implements. It exposes favourites, display-mode and
 * search-query streams, answers the delete-area check, receives drag-and-drop events, and opens
 * channels or the report dialog.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.lifecycle.LiveData
import alnera.ru.ctv.Statitics.OpenChannelPlace
import alnera.ru.ctv.ui.adapters.DragAndDropEvent
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.utils.ChannelsDisplayMods

interface SidebarFragmentListener {
    val favouritesLiveData: LiveData<Boolean>
    val channelsDisplayModeLiveData: LiveData<ChannelsDisplayMods>
    val searchQuery: LiveData<String>
    fun isInDeleteArea(): Boolean
    fun onDragDropEvent(event: DragAndDropEvent)
    /**
     * Callers may omit the last two arguments, which default to no forced update and no category
     * id.
     */
    fun openChannel(
        channel: ChannelData,
        openChannelPlace: OpenChannelPlace,
        forceUpdate: Boolean = false,
        categoryId: Int? = null
    )
    /**
     * The channel the app's start opens, for its profile and muted as it says.
     */
    fun openStartChannel(data: OpenData.OpenChannel)
    fun openReportDialogFromChannelList()
    fun isSearchViewVisible(): LiveData<Boolean>
}
