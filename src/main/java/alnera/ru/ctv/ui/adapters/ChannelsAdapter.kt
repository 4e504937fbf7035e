/*
 * The channel list: category headers (full width in a grid) and channel rows. Channel rows are
 * ChannelsViewHolder over the rectangle layout in LINE mode and the square layout otherwise, each
 * in its TV variant in TV mode; a row of a channel with a guide also observes its current
 * programme. updateItems applies a new list through ChannelsDiffUtil.
 */
package alnera.ru.ctv.ui.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.utils.diffutils.ChannelsDiffUtil
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.ctv.ui.viewholders.ChannelsViewHolder
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistCategory
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * All constructor values are read-only, so rows keep the theme, mode and display style chosen
 * here; another style needs another adapter.
 */
class ChannelsAdapter(
    private val isWhiteTheme: Boolean,
    private val channelsListCallback: ChannelsListCallback,
    private val tvMode: Boolean,
    private val channelsDisplayMode: ChannelsDisplayMods,
    private val currentEpgUseCase: CurrentEpgUseCase,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the first updateItems diffs against nothing and reports every new item as
     * inserted.
     */
    private var items: List<PlaylistItemData> = emptyList()

    fun updateItems(newItems: List<PlaylistItemData>) {
        // The diff compares the current list with the new one before it is replaced, and runs on
        // the calling thread.
        val diffResult = DiffUtil.calculateDiff(ChannelsDiffUtil(items, newItems))
        // Swapped before dispatch because the notifications make RecyclerView call getItemCount
        // and onBindViewHolder, which must already see the new list.
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Category headers span the whole row of a grid.
     */
    fun isFullSizeItem(position: Int): Boolean = items.getOrNull(position) is PlaylistItemData.CategoryData

    override fun getItemCount(): Int = items.size

    /**
     * Example: [Main header, channel A, channel B] gives 0, 1, 1; any item that is not
     * CategoryData counts as a channel.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is PlaylistItemData.CategoryData) VIEW_TYPE_CATEGORY else VIEW_TYPE_CHANNEL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_CATEGORY) {
            // Headers are plain TextViews made in code; setPadding takes raw pixels.
            val textView = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(24, 16, 24, 8)
            }
            return CategoryViewHolder(textView)
        }
        // LINE with TV mode is checked first, since the plain LINE branch would otherwise catch
        // it; every other display mode gets a square layout.
        val layout = when {
            channelsDisplayMode == ChannelsDisplayMods.LINE && tvMode -> R.layout.rectangle_channel_item_tv
            channelsDisplayMode == ChannelsDisplayMods.LINE -> R.layout.rectangle_channel_item
            tvMode -> R.layout.square_channel_item_tv
            else -> R.layout.square_channel_item
        }
        return ChannelsViewHolder(parent.inflate(layout), isWhiteTheme, channelsListCallback, tvMode, channelsDisplayMode)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is PlaylistItemData.CategoryData -> (holder as CategoryViewHolder).bind(item.category)
            is ChannelData -> (holder as ChannelsViewHolder).let {
                // bindEpg is called only when hasEpg is true, with LiveData that currentEpgUseCase
                // gives for the channel mapped to its queue form.
                it.bind(item)
                if (item.hasEpg) it.bindEpg(currentEpgUseCase.getAsLiveData(item.mapToQueueChannelData()))
            }
        }
    }

    /**
     * Header rows fail the as? cast and pass straight to super.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ChannelsViewHolder)?.unbind()
        super.onViewRecycled(holder)
    }

    private class CategoryViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bind(category: PlaylistCategory) {
            // The when is exhaustive over PlaylistCategory without else, so adding a category
            // stops compilation until it gets a string.
            textView.setText(
                when (category) {
                    PlaylistCategory.Main -> R.string.channels_category_main
                    PlaylistCategory.Favourites -> R.string.channels_category_favourites
                }
            )
        }
    }

    /**
     * getItemViewType and onCreateViewHolder must agree on these ids.
     */
    companion object {
        private const val VIEW_TYPE_CATEGORY = 0
        private const val VIEW_TYPE_CHANNEL = 1
    }
}
