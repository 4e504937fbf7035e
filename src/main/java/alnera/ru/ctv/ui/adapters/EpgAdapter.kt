/*
 * Shows one channel's programme list and marks which entries can be played. A play icon appears
 * for the current programme, or for a past one still inside the channel's archive window. A tap on
 * the icon always calls onPlayClick, while a tap on the row does so only for playable entries. In
 * TV mode, D-pad left and right call onDateSwitch to change the day. The first bound row takes
 * focus once, and updateEpgList replaces the list through a DiffUtil pass.
 */
package alnera.ru.ctv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.utils.diffutils.EpgDiffUtil
import alnera.ru.ctv.ui.viewholders.EpgViewHolder
import alnera.ru.domain.models.playlist.ChannelData

class EpgAdapter(
    private val channel: ChannelData,
    private var epgList: List<EpgData>,
    private val archiveEpg: EpgData?,
    private val tvMode: Boolean,
    private val onPlayClick: (EpgData) -> Unit,
    private val onDateSwitch: ((Boolean) -> Unit)? = null
) : RecyclerView.Adapter<EpgViewHolder>() {

    private var isFocusRequestedFirstTime = false

    /**
     * A past programme is playable only if the channel has an archive, dayArchive is positive, and
     * the programme started within that many days before now; for example, dayArchive 3 accepts
     * start times within the last 72 hours.
     */
    private fun isArchiveAvailable(epgData: EpgData): Boolean {
        if (!channel.withArchive || !epgData.isPast()) return false

        if (channel.dayArchive <= 0) return false

        val archiveAvailabilityTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(channel.dayArchive * 24L)

        return epgData.timeStart >= archiveAvailabilityTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.epg_program_item, parent, false)
        return EpgViewHolder(view)
    }

    override fun getItemCount() = epgList.size

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val epgData = epgList[position]

        holder.bind(epgData, archiveEpg)

        val isCurrent = epgData.isCurrent()
        val playImageView = holder.itemView.findViewById<View>(R.id.play_image_view)
        val isArchiveAvailable = isArchiveAvailable(epgData)
        val shouldShowPlayIcon = isArchiveAvailable || isCurrent
        playImageView.visibility = if (shouldShowPlayIcon) View.VISIBLE else View.GONE

        // The icon click does not check availability again; it relies on the icon being GONE for
        // entries that cannot be played.
        playImageView.setOnClickListener {
            onPlayClick(epgData)
        }

        holder.itemView.setOnClickListener {
            if (isArchiveAvailable || isCurrent) {
                onPlayClick(epgData)
            }
        }

        if (tvMode) {
            holder.itemView.setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false

                // Only ACTION_DOWN reaches here, and left and right return true to consume the key
                // so focus stays put; other keys return false and move focus as usual.
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        onDateSwitch?.invoke(false)
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        onDateSwitch?.invoke(true)
                        true
                    }
                    else -> false
                }
            }
        }

        // The flag belongs to the adapter, so only the first row ever bound requests focus, not
        // one row per list update.
        if (!isFocusRequestedFirstTime) {
            isFocusRequestedFirstTime = true
            holder.itemView.requestFocus()
        }
    }

    fun updateEpgList(epgList: List<EpgData>) {
        // The diff is computed against the old list before the field is replaced, then dispatched
        // so only changed rows rebind.
        val diffCallback = EpgDiffUtil(this.epgList, epgList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.epgList = epgList
        diffResult.dispatchUpdatesTo(this)
    }
}
