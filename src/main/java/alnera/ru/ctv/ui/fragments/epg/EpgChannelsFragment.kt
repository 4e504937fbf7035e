/*
 * The player EPG, shown over the player: a row per channel of the current profile (its name, icon
 * and programmes from the one on air, item_epg_channel) scrolled to the channel playing. A
 * programme opens its channel in the player and closes the EPG; a row's open-full-EPG icon opens
 * the channel's full guide (EpgFragment). Showing and choosing are reported to the statistics.
 */
package alnera.ru.ctv.ui.fragments.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.usecases.epg.CurrentToDailyEpgUseCase
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Statitics.OpenChannelPlace
import alnera.ru.ctv.Statitics.PlayerReporter
import alnera.ru.ctv.databinding.ItemEpgChannelBinding
import alnera.ru.ctv.ui.channelswitchkeys.ChannelSwitchHost
import alnera.ru.ctv.ui.fragments.channels.HostInterface
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel
import alnera.ru.ctv.ui.fragments.epg.views.channels.EpgChannelsViewHolder
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragmentListener
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.domain.models.playlist.ChannelData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.alnera.limemetrica.base.ShowEpgState

/**
 * Hilt's generated base injects dailyEpgUseCase in onAttach, so it is set before any row is bound.
 */
@AndroidEntryPoint
class EpgChannelsFragment : Hilt_EpgChannelsFragment() {

    @Inject
    lateinit var dailyEpgUseCase: CurrentToDailyEpgUseCase

    /**
     * Created on first access in onViewCreated through the fragment's default view model factory,
     * and kept when the view is recreated.
     */
    private val viewModel: EpgChannelsViewModel by viewModels()

    /**
     * Each channel's programmes, loaded once while the EPG is shown.
     */
    private val epg = mutableMapOf<String, LiveData<DataState<List<EpgData>>>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            setBackgroundColor(BACKGROUND)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as RecyclerView
        val adapter = ChannelsAdapter()
        list.adapter = adapter
        // newInstance allows a null id; the list is then shown unscrolled and no showing is
        // reported.
        val channelId = requireArguments().getString(ARG_CHANNEL_ID)
        // Local to this view, so the scroll and the report happen once per created view even
        // though the channels emit on every change.
        var shown = false
        viewModel.channels.observe(viewLifecycleOwner) { channels ->
            adapter.channels = channels.asList()
            // Also returns early when the id is absent from this emission; the scroll then waits
            // for an emission that contains it.
            val current = channelId?.let { channels[it] } ?: return@observe
            if (!shown) {
                shown = true
                // current comes from the same map as the list, so indexOf finds its position.
                list.scrollToPosition(adapter.channels.indexOf(current))
                PlayerReporter.reportShowedEpgEvent(current, listOf(0), ShowEpgState.Open)
            }
        }
    }

    /**
     * Each cast yields null if the activity lacks that interface, and that step is then skipped
     * silently.
     */
    private fun openFullEpg(channel: ChannelModel) {
        (activity as? HostInterface)?.openEpgScreen(channel.channelData)
        (activity as? ChannelSwitchHost)?.closePlayerEpg()
    }

    /**
     * Reports first, then opens the row's channel with Epg as the place it was opened from, then
     * closes the overlay.
     */
    private fun chooseProgramme(channel: ChannelModel) {
        PlayerReporter.reportEpgEvent(ConfigurationApp.isTvMode, UserAgent.getVersionName())
        (activity as? SidebarFragmentListener)?.openChannel(channel.channelData, OpenChannelPlace.Epg)
        (activity as? ChannelSwitchHost)?.closePlayerEpg()
    }

    private inner class ChannelsAdapter : RecyclerView.Adapter<EpgChannelsViewHolder>() {
        var channels: List<ChannelData> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = channels.size

        /**
         * The full-guide callback ignores its second argument; both callbacks act on the row's
         * channel.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgChannelsViewHolder =
            EpgChannelsViewHolder(
                { channel, _ -> openFullEpg(channel) }, ::chooseProgramme,
                ItemEpgChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                false, ConfigurationApp.isTvMode
            )

        override fun onBindViewHolder(holder: EpgChannelsViewHolder, position: Int) {
            val channel = channels[position]
            // Rows always start with the full programme list closed.
            holder.bind(ChannelModel(channel, false))
            // getOrPut creates a channel's LiveData on its first bind only; later binds and
            // recycled rows get the same instance back.
            holder.bindEpg(epg.getOrPut(channel.id) { dailyEpgUseCase(channel.mapToQueueChannelData()).asLiveData() })
        }

        override fun onViewRecycled(holder: EpgChannelsViewHolder) {
            holder.unbind()
        }
    }

    companion object {
        private const val ARG_CHANNEL_ID = "channel_id"
        /**
         * An ARGB colour with alpha 0xE6, which is 230 of 255, so the player remains faintly
         * visible behind the rows.
         */
        private const val BACKGROUND = 0xE6101010.toInt()

        /**
         * The id selects the row scrolled to on first display and the channel reported as shown.
         */
        fun newInstance(channelId: String?) = EpgChannelsFragment().apply {
            arguments = bundleOf(ARG_CHANNEL_ID to channelId)
        }
    }
}
