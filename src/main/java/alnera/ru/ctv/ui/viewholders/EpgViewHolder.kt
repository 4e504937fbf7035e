/*
 * A row of a channel's programme list (epg_program_item): start time and title. The row is marked
 * activated while the programme is on air and selected when it is the archive programme playing.
 * EpgAdapter sets the play icon and the clicks.
 */
package alnera.ru.ctv.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.ctv.R

class EpgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val timeTextView: TextView = itemView.findViewById(R.id.time_text_view)
    private val titleTextView: TextView = itemView.findViewById(R.id.title_text_view)

    fun bind(epgData: EpgData, archiveEpg: EpgData?) {
        timeTextView.text = epgData.startProgramTime
        titleTextView.text = epgData.title
        itemView.isActivated = epgData.isCurrent()
        itemView.isSelected = archiveEpg != null && archiveEpg.id == epgData.id
    }
}
