/*
 * Base of the player's channel carousels: holds the channels and the selected one, and binds each
 * row with its channel and whether it is the selected one. Subclasses create the rows and say
 * through isNeedEpg whether their rows show the current programme.
 */
package alnera.ru.ctv.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.ui.viewholders.BaseCarouselViewHolder
import alnera.ru.domain.models.playlist.ChannelData

abstract class BaseCarouselAdapter(
    protected val currentEpgUseCase: CurrentEpgUseCase,
    protected var selectedChannel: ChannelData?,
    protected val tvMode: Boolean,
    protected val isWhiteTheme: Boolean,
    protected var items: List<ChannelData>,
) : RecyclerView.Adapter<BaseCarouselViewHolder>() {

    abstract fun isNeedEpg(): Boolean

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseCarouselViewHolder, position: Int) {
        val channel = items[position]
        holder.bind(channel, channel.id == selectedChannel?.id)
    }
}
