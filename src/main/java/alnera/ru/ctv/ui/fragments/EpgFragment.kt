/*
 * A channel's programme guide: the days of the guide on top, the programmes of the chosen day
 * below (today's first). The channel comes from the host through newInstance; a fragment rebuilt
 * without it leaves the screen. A programme's play icon opens the channel live for the one on air
 * and plays a past one from the archive, marked in the list when the guide shows again.
 */
package alnera.ru.ctv.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.EpgDayTypeData
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.OpenChannelPlace
import alnera.ru.ctv.ui.adapters.EpgAdapter
import alnera.ru.ctv.ui.adapters.EpgDatesAdapter
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragmentListener
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel
import alnera.ru.domain.models.playlist.ChannelData

@AndroidEntryPoint
class EpgFragment : Hilt_EpgFragment() {

    /**
     * The view model lives as long as this fragment instance, so a view rebuilt from the back
     * stack keeps the same model.
     */
    private val viewModel: EpgViewModel by viewModels()

    /**
     * Set only by newInstance and never put in the arguments bundle, so a fragment the system
     * recreates has null here and onViewCreated pops it.
     */
    private var channel: ChannelData? = null

    /**
     * The past programme last played from this guide.
     */
    private var archiveEpg: EpgData? = null

    /**
     * Held only while the view exists; showDay reaches the programme list through programsAdapter,
     * and onDestroyView clears both.
     */
    private var datesAdapter: EpgDatesAdapter? = null
    private var programsAdapter: EpgAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_epg, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no channel nothing can load, so the fragment leaves the back stack and returns
        // before touching any view.
        val channel = channel ?: run {
            parentFragmentManager.popBackStack()
            return
        }
        val info = view.findViewById<TextView>(R.id.epg_info_text_view)
        view.findViewById<TextView>(R.id.epg_channel_name).text = channel.ruName
        val programs = view.findViewById<RecyclerView>(R.id.epg_programs_recycler_view)
        programs.layoutManager = LinearLayoutManager(requireContext())
        val tvMode = resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_TYPE_MASK ==
            android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
        // archiveEpg is passed in when the view is built, so a past programme played from here is
        // still marked when the guide's view is rebuilt on return; the TV flag comes from the UI
        // mode type bits.
        val programsAdapter = EpgAdapter(channel, emptyList(), archiveEpg, tvMode, onPlayClick = { play(channel, it) })
        this.programsAdapter = programsAdapter
        programs.adapter = programsAdapter

        val dates = view.findViewById<RecyclerView>(R.id.epg_dates_recycler_view)
        dates.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // A tapped day goes through showDay, which swaps the programme list and the info text.
        val datesAdapter = EpgDatesAdapter(emptyList()) { showDay(it, info) }
        this.datesAdapter = datesAdapter
        dates.adapter = datesAdapter

        // The loading text stays until the first answer; the LiveData is observed with
        // viewLifecycleOwner, so the observer ends with the view.
        info.visibility = View.VISIBLE
        info.setText(R.string.epg_loading)
        viewModel.getProgram(channel).observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Data -> {
                    datesAdapter.updateEpgList(state.item)
                    // Today is the first day whose isActive is set; indexOfFirst gives -1 when
                    // none is, and coerceAtLeast(0) turns that into the first day. For days [Mon,
                    // Tue active, Wed] the index is 1; with none active it is 0; for an empty list
                    // getOrNull(0) is null and the empty text shows.
                    val today = state.item.indexOfFirst { it.day.isActive }.coerceAtLeast(0)
                    datesAdapter.selectedPosition = today
                    state.item.getOrNull(today)?.let { showDay(it, info) } ?: info.setText(R.string.epg_empty)
                }
                is DataState.Error -> {
                    // The error text replaces the loading text, while both lists keep whatever
                    // they held before.
                    info.visibility = View.VISIBLE
                    info.setText(R.string.epg_error)
                }
                else -> Unit
            }
        }
    }

    /**
     * The info text shows only for a day with no programmes, so a filled day also hides any
     * loading or empty message left from before.
     */
    private fun showDay(day: EpgDayTypeData, info: TextView) {
        programsAdapter?.updateEpgList(day.items)
        info.visibility = if (day.items.isEmpty()) View.VISIBLE else View.GONE
        if (day.items.isEmpty()) info.setText(R.string.epg_empty)
    }

    private fun play(channel: ChannelData, epg: EpgData) {
        // The programme on air opens the channel live through the host; any other is stored in
        // archiveEpg first, then handed to MainActivity for archive playback. The as? casts make a
        // host of another type ignore the click.
        if (epg.isCurrent()) {
            (activity as? SidebarFragmentListener)?.openChannel(channel, OpenChannelPlace.Epg)
        } else {
            archiveEpg = epg
            (activity as? MainActivity)?.openArchive(channel, epg)
        }
    }

    /**
     * Only the adapters go with the view; channel and archiveEpg stay, so a view rebuilt from the
     * back stack shows the same channel and mark.
     */
    override fun onDestroyView() {
        datesAdapter = null
        programsAdapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The channel is a plain field, so callers must build the fragment through here before
         * adding it.
         */
        fun newInstance(channel: ChannelData): EpgFragment = EpgFragment().apply { this.channel = channel }
    }
}
