/*
 * The channel list screen: the playlist of the current profile through ChannelListViewModel in a
 * grid of ChannelsAdapter rows, narrowed by the config category chosen above it (at first the
 * config's start category) and by the host's search query and favourites switch. A
 * click opens the channel through the host (SidebarFragmentListener), the star marks or unmarks a
 * favourite; an error answer shows the info text with a reconnect button. At the app's start the
 * host opens the channel the model picks (the last one watched).
 */
package alnera.ru.ctv.ui.fragments.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.OpenChannelPlace
import alnera.ru.ctv.databinding.FragmentChannelListBinding
import alnera.ru.ctv.ui.adapters.ChannelsAdapter
import alnera.ru.ctv.ui.adapters.ChannelsListCallback
import alnera.ru.ctv.ui.adapters.DragAndDropEvent
import alnera.ru.ctv.ui.adapters.utils.ChannelsItemDecoration
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragmentListener
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.config.ConfigCategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * As a ChannelsListCallback, the fragment receives the adapter's clicks, long clicks, star taps
 * and drag events directly.
 */
@AndroidEntryPoint
class ChannelListFragment : Hilt_ChannelListFragment(), ChannelsListCallback {

    private val viewModel: ChannelListViewModel by viewModels()

    /**
     * The binding exists only between onCreateView and onDestroyView; reading binding outside that
     * span throws.
     */
    private var _binding: FragmentChannelListBinding? = null
    private val binding get() = _binding!!

    private var adapter: ChannelsAdapter? = null
    /**
     * Made once per fragment, so its items and selection outlive a view rebuild; render treats its
     * empty items as the sign of a first list.
     */
    private val categoriesAdapter = CategoriesAdapter()

    /**
     * Parent fragment first, then the activity; null when neither is a SidebarFragmentListener,
     * and every use here is null-safe.
     */
    private val listener: SidebarFragmentListener?
        get() = (parentFragment as? SidebarFragmentListener) ?: (activity as? SidebarFragmentListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChannelListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMode = viewModel.tvMode
        // The display mode is read once, at view creation, with LINE used when the host has none,
        // so a later change takes effect only in a rebuilt view.
        val displayMode = listener?.channelsDisplayModeLiveData?.value ?: ChannelsDisplayMods.LINE
        val channelsAdapter = ChannelsAdapter(
            !viewModel.isAdaptiveTheme(), this, tvMode, displayMode, viewModel.currentEpgUseCase
        )
        adapter = channelsAdapter
        // LINE mode has one column, other modes take the count from resources; with 4 columns a
        // full-size item spans 4 and a normal one spans 1.
        val spanCount = if (displayMode == ChannelsDisplayMods.LINE) 1 else resources.getInteger(R.integer.channels_span_count)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (channelsAdapter.isFullSizeItem(position)) spanCount else 1
            }
        }
        binding.recyclerView.addItemDecoration(ChannelsItemDecoration(tvMode, channelsAdapter))
        binding.recyclerView.adapter = channelsAdapter
        binding.categoriesRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.categoriesRecyclerView.adapter = categoriesAdapter
        binding.swipeRefreshChannelsLayout.setOnRefreshListener {
            // The pull spinner is hidden at once; render's Loading state shows progress instead.
            binding.swipeRefreshChannelsLayout.isRefreshing = false
            viewModel.loadChannels()
        }
        binding.reconnectButton.setText(R.string.channels_reconnect)
        binding.reconnectButton.setOnClickListener { viewModel.loadChannels() }
        binding.reportButton.visibility = View.GONE

        viewModel.uiState.observe(viewLifecycleOwner, ::render)
        // A null query is sent as an empty search.
        listener?.searchQuery?.observe(viewLifecycleOwner) { viewModel.search(it ?: "") }
        // With a host favourites LiveData, loading waits for its value (true means favourites
        // only); LiveData passes its current value on observe, and without a value nothing loads
        // yet.
        listener?.favouritesLiveData?.observe(viewLifecycleOwner) { viewModel.loadChannels(it == true) }
        // With no favourites LiveData, all channels load once here.
        if (listener?.favouritesLiveData == null) viewModel.loadChannels()
        // Only an OpenChannel content reaches the host's openStartChannel; other content, or none,
        // is ignored.
        viewModel.startChannel.observe(viewLifecycleOwner) { event ->
            (event.getContentIfNotHandled() as? OpenData.OpenChannel)?.let { listener?.openStartChannel(it) }
        }
    }

    private fun render(state: ChannelsListUiState) {
        // Each state maps to an info text, and null means the channels are shown.
        val info = when (state) {
            is ChannelsListUiState.Loading -> getString(R.string.channels_loading)
            is ChannelsListUiState.Error -> getString(R.string.channels_error)
            is ChannelsListUiState.NoFavourites -> getString(R.string.channels_no_favourites)
            is ChannelsListUiState.SearchNoResult -> getString(R.string.channels_search_no_result, state.query)
            is ChannelsListUiState.Channels -> {
                // The start category is applied only on the first non-empty category list, while
                // the bar still has no items, so later updates keep the user's choice: with start
                // id 3 the first Channels selects 3, later ones do not.
                if (categoriesAdapter.items.isEmpty() && state.categories.isNotEmpty()) viewModel.startCategoryId?.let(::selectCategory)
                categoriesAdapter.items = state.categories
                adapter?.updateItems(state.channels)
                null
            }
            is ChannelsListUiState.FilteredChannels -> {
                // Filtered results replace only the channels; the category bar stays as it is.
                adapter?.updateItems(state.channels)
                null
            }
        }
        binding.infoContainer.visibility = if (info == null) View.GONE else View.VISIBLE
        binding.infoTextView.text = info
        binding.reconnectButton.visibility = if (state is ChannelsListUiState.Error) View.VISIBLE else View.GONE
        // With a message the list turns INVISIBLE rather than GONE, keeping its place in the
        // layout; the reconnect button shows only for Error.
        binding.recyclerView.visibility = if (info == null) View.VISIBLE else View.INVISIBLE
    }

    private fun selectCategory(categoryId: Int?) {
        // Keeps the bar's highlight and the model's filter in step; null means no category and all
        // channels.
        categoriesAdapter.selectedId = categoryId
        viewModel.selectCategory(categoryId)
    }

    override fun onClicked(channel: ChannelData) {
        listener?.openChannel(channel, OpenChannelPlace.Channels)
    }

    override fun onLongClicked(view: View, channel: ChannelData) {
        // A long click toggles the favourite the same way the star does.
        viewModel.reverseFavourite(channel)
    }

    override fun onFavouriteStarClicked(channel: ChannelData) {
        viewModel.reverseFavourite(channel)
    }

    override fun onDragAndDropEvent(event: DragAndDropEvent) {
        listener?.onDragDropEvent(event)
    }

    override fun onDestroyView() {
        // Adapters are detached while the binding still exists, then the binding is dropped; after
        // this, binding throws.
        binding.recyclerView.adapter = null
        binding.categoriesRecyclerView.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * The config's categories; a click shows that category's channels, and a click on the chosen
     * one shows all channels again.
     */
    private inner class CategoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each change redraws the whole bar.
         */
        var items: List<ConfigCategoriesData> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        /**
         * An id that matches no item highlights nothing.
         */
        var selectedId: Int? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                // Rows are plain TextViews built in code; the padding is in pixels, and focusable
                // lets a remote move through them.
                setPadding(24, 12, 24, 12)
                setBackgroundResource(R.drawable.bg_category_selector)
                isFocusable = true
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = items[position]
            (holder.itemView as TextView).apply {
                text = category.ruName
                isSelected = category.id == selectedId
                // A tap on the selected category passes null and clears the filter: with 3
                // selected, tapping 3 gives null and tapping 5 gives 5.
                setOnClickListener { selectCategory(if (category.id == selectedId) null else category.id) }
            }
        }
    }
}
