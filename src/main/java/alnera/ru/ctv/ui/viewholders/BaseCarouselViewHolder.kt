/*
 * A row of a channel carousel: bound with its channel and whether that channel is the selected
 * one.
 */
package alnera.ru.ctv.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.domain.models.playlist.ChannelData

abstract class BaseCarouselViewHolder(
    itemView: View,
    protected val isWhiteTheme: Boolean,
    protected val tvMode: Boolean,
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(channel: ChannelData, isSelected: Boolean)
}
