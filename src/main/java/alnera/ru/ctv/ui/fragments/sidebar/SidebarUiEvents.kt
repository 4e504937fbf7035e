/*
 * Closed set of one-off sidebar UI events, so a when over it is exhaustive; OpenEpg may carry a
 * null channel.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.ChannelData

sealed interface SidebarUiEvents {

    object ExitPlayer : SidebarUiEvents

    object ShowExitDialog : SidebarUiEvents

    data class OpenEpg(val selectedChannel: ChannelData?) : SidebarUiEvents

    class StartAppEvent(val openData: OpenData) : SidebarUiEvents

    object CloseApp : SidebarUiEvents
}
