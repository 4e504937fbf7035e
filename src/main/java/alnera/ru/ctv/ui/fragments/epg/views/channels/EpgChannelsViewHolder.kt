/*
 * Binds one channel row of the EPG list: logo, name and a nested list of programme entries that
 * shows three placeholder rows until EPG data arrives. bind resets the row and shows the
 * placeholders. bindEpg must follow it, because bind detaches the holder from the last stored
 * LiveData. onChanged then fills the nested list and wires the expand toggle, and unbind stops
 * observing. Click handlers read the mutable channel field, so they act on the channel bound at
 * click time.
 */
package alnera.ru.ctv.ui.fragments.epg.views.channels

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.Others.GlideManager
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel
import alnera.ru.ctv.ui.fragments.epg.views.epg.EpgAdapter
import alnera.ru.ctv.ui.viewholders.BaseViewHolder

class EpgChannelsViewHolder(
    private val channelsListCallback: (ChannelModel, isEpgOpen: Boolean) -> Unit,
    private val openChannel: (ChannelModel) -> Unit,
    itemView: View,
    isWhiteTheme: Boolean,
    tvMode: Boolean
) : BaseViewHolder<ChannelModel>(itemView, isWhiteTheme, tvMode), Observer<DataState<List<EpgData>>> {

    private var adapter: EpgAdapter? = null
    private var channel: ChannelModel? = null
    private val logoImageView: ImageView = itemView.findViewById(R.id.icon_image_view)
    private val logoOpenFullEpg: ImageView = itemView.findViewById(R.id.icon_open_full_epg)
    private val channelNameTextView: TextView = itemView.findViewById(R.id.channel_name_text_view)
    private val recyclerEpg: RecyclerView = itemView.findViewById(R.id.recyclerEpg)
    /**
     * Stored so the holder can stop observing on rebind or unbind.
     */
    private var liveEpg: LiveData<DataState<List<EpgData>>>? = null

    // Placeholder rows shown while the real EPG is loading
    private val shimmerItems: List<EpgData> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            EpgData(id = 1, channelId = 1, rating = null, title = "13", timeLeftData = null, mskDateTimeStart = null),
            EpgData(id = 2, channelId = 2, rating = null, title = "13", timeLeftData = null, mskDateTimeStart = null),
            EpgData(id = 3, channelId = 3, rating = null, title = "13", timeLeftData = null, mskDateTimeStart = null)
        )
    }

    fun bindEpg(epgLiveData: LiveData<DataState<List<EpgData>>>) {
        liveEpg = epgLiveData
        // LiveData hands its latest value to a newly active observer, so an already loaded
        // schedule renders straight away.
        epgLiveData.observe(lifecycleOwner, this)
    }

    private fun unbindEpg() {
        liveEpg?.removeObserver(this)
        liveEpg = null
    }

    override fun bind(item: ChannelModel) {
        // Detaches from the previous channel's EPG so a recycled row stops receiving it. The field
        // itself is replaced only by the next bindEpg.
        liveEpg?.removeObserver(this)
        channel = item
        initAdapter()
        loadLogotype(item)
        setupChannelName(item)
        logoOpenFullEpg.rotation = if (item.isEpgOpen) 180f else 0f
        recyclerEpg.isVisible = true
        // The toggle stays hidden until data arrives, because its click listener is only set in
        // onChanged.
        logoOpenFullEpg.isVisible = false
        adapter?.updateItems(shimmerItems)
    }

    private fun setupChannelName(channelModel: ChannelModel) {
        val channelData = channelModel.channelData
        // In TV mode a non-empty number is prefixed, e.g. "5. " plus the name.
        if (tvMode && !channelData.number.isNullOrEmpty()) {
            channelNameTextView.text = channelData.number + ". " + channelData.ruName
        } else {
            channelNameTextView.text = channelData.ruName
        }
    }

    override fun unbind() {
        unbindEpg()
        channel = null
    }

    override fun onChanged(value: DataState<List<EpgData>>) {
        when (value) {
            is DataState.Data -> {
                channel?.let { channel ->
                    logoOpenFullEpg.setOnClickListener {
                        val targetRotation = if (channel.isEpgOpen) 0f else 180f
                        logoOpenFullEpg.animate()
                            .rotation(targetRotation)
                            .setDuration(300)
                            .start()
                        // The callback gets the requested state, the inverse of the model's
                        // current isEpgOpen; the model is not changed here.
                        channelsListCallback.invoke(channel, !channel.isEpgOpen)
                    }
                    recyclerEpg.isVisible = true
                    logoOpenFullEpg.isVisible = true
                    // Collapsed rows show at most the first three entries, e.g. three of a
                    // ten-entry schedule.
                    val list = if (channel.isEpgOpen) value.item else value.item.take(3)
                    adapter?.updateItems(list)
                }
            }
            else -> {
                // Any state other than Data hides both the list and the toggle.
                recyclerEpg.isVisible = false
                logoOpenFullEpg.isVisible = false
            }
        }
    }

    private fun loadLogotype(channel: ChannelModel) {
        // A null or empty image falls back to the bundled drawable.
        val model = channel.channelData.image?.let { logo ->
            if (logo.isNotEmpty()) GlideManager.getGlideUrl(itemView.context, logo)
            else R.drawable.update_icon
        } ?: R.drawable.update_icon

        Glide.with(logoImageView)
            .load(model)
            .dontAnimate()
            .into(logoImageView)
    }

    private fun initAdapter() {
        adapter = EpgAdapter({
            channel?.let(openChannel)
        }, tvMode, true).also {
            // Scroll position is restored only once the adapter holds items.
            it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            recyclerEpg.adapter = it
        }
    }
}
