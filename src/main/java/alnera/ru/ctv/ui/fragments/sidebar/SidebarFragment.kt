/*
 * The main screen: the sidebar menu (SidebarMenu) in the left column, the search view and
 * favourites switch in the toolbar, and the channel list beside them. Menu items lead to their
 * screens through the host (HostInterface); the search query and the favourites switch go to the
 * host's SidebarFragmentListener, which the channel list observes. The favourites, search and
 * display-mode actions are reported to the statistics (ToolbarReporter).
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import dagger.hilt.android.AndroidEntryPoint
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Constants.Enums.RateBarSource
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.ToolbarReporter
import alnera.ru.ctv.databinding.FragmentSidebarBinding
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment
import alnera.ru.ctv.ui.fragments.channels.HostInterface
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel
import alnera.ru.ctv.ui.kit.sidebar.SidebarEvent
import alnera.ru.ctv.ui.kit.sidebar.SidebarListener
import alnera.ru.ctv.ui.kit.sidebar.SidebarMenu
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * Injected by Hilt_SidebarFragment on attach; the view model comes from Hilt's factory through
 * viewModels().
 */
@AndroidEntryPoint
class SidebarFragment : Hilt_SidebarFragment(), SidebarListener {

    private val viewModel: SidebarViewModel by viewModels()

    private var _binding: FragmentSidebarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var sidebarMenu: SidebarMenu? = null
    /**
     * The latest channel snapshot, used only to resolve the selected channel for the EPG item; it
     * stays empty until the first emission.
     */
    private var channels = IndexedMap<String, ChannelData>()

    /**
     * Looked up on each use, so it follows the current activity and is null while detached or when
     * the activity lacks the interface.
     */
    private val host: HostInterface? get() = activity as? HostInterface
    private val listener: SidebarFragmentListener? get() = activity as? SidebarFragmentListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSidebarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Premium availability is turned into a visibility value for the menu's premium icon.
        val premiumVisibility = viewModel.getPremiumIconAvailability().map { if (it) View.VISIBLE else View.GONE }
        sidebarMenu = SidebarMenu(
            fragment = this,
            iconsContainer = binding.bannersLinearLayout,
            tvMode = viewModel.tvMode,
            theme = !viewModel.isAdaptiveTheme(),
            premiumVisibility = premiumVisibility,
            isShowEpg = ConfigurationApp.isEpgEnabled,
        ).also { it.sidebarListener = this }

        viewModel.getChannels(false).observe(viewLifecycleOwner) { channels = it }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // false leaves submit to SearchView's default handling; filtering already happens as
            // the text changes.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                (listener?.searchQuery as? MutableLiveData<String>)?.value = newText ?: ""
                return true
            }
        })
        // Starts with the off icon whatever the current favourites value is.
        binding.favouritesButton.setImageResource(R.drawable.menu_ic_fav_off)
        // The toolbar button goes through onClicked, as the menu item does.
        binding.favouritesButton.setOnClickListener { onClicked(SidebarEvent.FAVOURITE) }
        binding.channelsDisplayModeButton.visibility =
            if (ConfigurationApp.CHANGE_CHANNEL_DISPLAY_MODE) View.VISIBLE else View.GONE

        // After recreation the child fragment manager restores the old list; adding it again would
        // put a second one in the container.
        if (childFragmentManager.findFragmentById(R.id.channel_list_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.channel_list_container, ChannelListFragment())
                .commit()
        }
    }

    override fun onClicked(event: SidebarEvent) {
        // Without a host every event is dropped, including SEARCH and FAVOURITE, which don't use
        // it.
        val host = host ?: return
        when (event) {
            SidebarEvent.PURCHASE -> host.openPurchase()
            // Nothing opens if the view model finds no selected channel in the snapshot, for
            // example before channels arrive.
            SidebarEvent.EPG -> viewModel.getSelectedChannel(channels)?.let { host.openEpgScreen(it) }
            SidebarEvent.KINOLENTA_SERIES, SidebarEvent.KINOLENTA_FEED, SidebarEvent.KINOLENTA_CATALOG ->
                host.switchToTab(event.name, SOURCE)
            SidebarEvent.SEARCH -> {
                ToolbarReporter.sendEventSearch()
                // Expands the collapsed search view before moving focus into it.
                binding.searchView.isIconified = false
                binding.searchView.requestFocus()
            }
            SidebarEvent.FAVOURITE -> (listener?.favouritesLiveData as? MutableLiveData<Boolean>)?.let {
                ToolbarReporter.sendEventFavorites()
                // Toggles the value: null or false becomes true, and true becomes false; for
                // example, a fresh null value turns favourites on.
                it.value = it.value != true
            }
            SidebarEvent.ESTIMATE -> host.openEstimate(RateBarSource.SIDEBAR)
            SidebarEvent.SHARE_APP -> host.shareApp()
            SidebarEvent.ISSUE_REPORT -> host.openReportDialogFromMenu()
            SidebarEvent.CHANNELS_DISPLAY_MODE -> (listener?.channelsDisplayModeLiveData as? MutableLiveData<ChannelsDisplayMods>)?.let {
                ToolbarReporter.sendEventTvChannelDisplay()
                // LINE switches to SQUARE; SQUARE or no value switches to LINE.
                it.value = if (it.value == ChannelsDisplayMods.LINE) ChannelsDisplayMods.SQUARE else ChannelsDisplayMods.LINE
            }
            SidebarEvent.SETTINGS -> host.openSettings()
            SidebarEvent.TELEGRAM -> host.openTelegram()
            SidebarEvent.MAX -> host.openMax()
            SidebarEvent.COPYRIGHT -> host.openCopyright()
        }
    }

    /**
     * The menu's listener is cleared first so the menu can't call onClicked once the binding is
     * gone; super runs last.
     */
    override fun onDestroyView() {
        sidebarMenu?.sidebarListener = null
        sidebarMenu = null
        _binding = null
        super.onDestroyView()
    }

    private companion object {
        const val SOURCE = "sidebar"
    }
}
