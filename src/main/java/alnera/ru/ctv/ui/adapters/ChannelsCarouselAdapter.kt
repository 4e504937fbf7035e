/*
 * Adapter for a carousel of channel icons: it hands its constructor values to BaseCarouselAdapter,
 * inflates channel_icon_recycler_root rows into ChannelsCarouselViewHolder, leaves binding to the
 * base class, and answers false to isNeedEpg.
 */
package alnera.ru.ctv.ui.adapters

import android.view.ViewGroup
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.viewholders.BaseCarouselViewHolder
import alnera.ru.ctv.ui.viewholders.ChannelsCarouselViewHolder
import alnera.ru.domain.models.playlist.ChannelData

/**
 * The base constructor takes selectedChannel before tvMode, the reverse of this constructor's
 * order, so keep that swap when editing the call.
 */
class ChannelsCarouselAdapter(
    currentEpgUseCase: CurrentEpgUseCase,
    tvMode: Boolean,
    selectedChannel: ChannelData?,
    items: List<ChannelData>,
    isWhiteTheme: Boolean
) : BaseCarouselAdapter(currentEpgUseCase, selectedChannel, tvMode, isWhiteTheme, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelsCarouselViewHolder {
        return ChannelsCarouselViewHolder(parent.inflate(R.layout.channel_icon_recycler_root), isWhiteTheme, tvMode)
    }

    override fun onBindViewHolder(holder: BaseCarouselViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun isNeedEpg(): Boolean = false
}
