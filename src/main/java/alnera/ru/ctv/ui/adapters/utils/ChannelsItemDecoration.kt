/*
 * Sets the horizontal gaps between cells of a GridLayoutManager channel grid. For each child it
 * finds the adapter position and returns early when there is none, when the layout is not a grid,
 * or when the adapter marks the item as full-size. Otherwise it picks left and right offsets from
 * the cell's span index, and only in tvMode with three spans do the outer columns get a wide edge
 * margin; top and bottom are never set.
 */
package alnera.ru.ctv.ui.adapters.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.ui.adapters.ChannelsAdapter

class ChannelsItemDecoration(
    private val tvMode: Boolean,
    private val channelsAdapter: ChannelsAdapter?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val context = view.context

        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position keeps whatever offsets were passed in.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)

        // With a null adapter, every item is treated as an ordinary cell.
        channelsAdapter?.let {
            val isFullSpan = it.isFullSizeItem(position)
            if (isFullSpan) return
        }

        val space = Utils.dpToPx(context, 2)
        val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
        // Each side gets half of 2dp, so two neighbouring cells together leave a 2dp gap; at
        // density 3 that is 6px split 3 + 3, and odd pixel values round down.
        val evenSpacing = space / 2

        val maxSpacing = Utils.dpToPx(context, 16)

        // Применяем отступы только для tvMode и когда spanCount == 3
        if (tvMode && spanCount == 3) {
            // With three spans, index 0 gets 16dp left and 1dp right, index 1 gets 1dp on both
            // sides, and index 2 gets 1dp left and 16dp right.
            when (spanIndex) {
                0 -> {
                    outRect.left = maxSpacing
                    outRect.right = evenSpacing
                }
                spanCount - 1 -> {
                    outRect.left = evenSpacing
                    outRect.right = maxSpacing
                }
                else -> {
                    outRect.left = evenSpacing
                    outRect.right = evenSpacing
                }
            }
        } else {
            outRect.left = evenSpacing
            outRect.right = evenSpacing
        }
    }
}
