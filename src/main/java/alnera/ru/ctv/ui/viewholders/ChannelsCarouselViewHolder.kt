/*
 * A channel icon in the player's carousel (channel_icon_recycler_root): the logo, the favourite
 * star when the channel is a favourite, and the card marked selected for the playing channel.
 */
package alnera.ru.ctv.ui.viewholders

import android.view.View
import com.bumptech.glide.Glide
import alnera.ru.ctv.Others.GlideManager
import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.ChannelIconRecyclerRootBinding
import alnera.ru.domain.models.playlist.ChannelData

class ChannelsCarouselViewHolder(
    itemView: View,
    isWhiteTheme: Boolean,
    tvMode: Boolean,
) : BaseCarouselViewHolder(itemView, isWhiteTheme, tvMode) {

    private val binding = ChannelIconRecyclerRootBinding.bind(itemView)

    override fun bind(channel: ChannelData, isSelected: Boolean) {
        val model = channel.image?.let { GlideManager.getGlideUrl(itemView.context, it) } ?: R.drawable.update_icon
        Glide.with(binding.channelIcon)
            .load(model)
            .dontAnimate()
            .into(binding.channelIcon)
        binding.channelStar.visibility = if (channel.fav) View.VISIBLE else View.GONE
        binding.relativeBackground.isSelected = isSelected
    }
}
