/*
 * Shows a row of EPG days and keeps one selected day by position. A click on a day moves the
 * selection, rebinds the old and the new row so their selected state updates, then calls
 * onDateClick. updateEpgList replaces the days through DiffUtil.
 */
package alnera.ru.ctv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.common.domain.models.epg.EpgDayTypeData
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.utils.diffutils.EpgDatesDiffUtil

class EpgDatesAdapter(
    private var items: List<EpgDayTypeData>,
    private val onDateClick: (EpgDayTypeData) -> Unit
) : RecyclerView.Adapter<EpgDatesAdapter.DateViewHolder>() {

    /**
     * Starts at 0, so the first day shows as selected before any click; updateEpgList does not
     * reset it.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.epg_item_date,
            parent,
            false
        )

        return DateViewHolder(view)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    fun updateEpgList(epgData: List<EpgDayTypeData>) {
        val diffCallback = EpgDatesDiffUtil(items, epgData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = epgData
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * It is an inner class so it can read and change selectedPosition and call the adapter's
     * notify methods.
     */
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dateText: TextView = itemView.findViewById(R.id.dateText)

        fun bind(item: EpgDayTypeData, position: Int) {
            dateText.text = item.day.dayTitle
            dateText.isSelected = position == selectedPosition

            dateText.setOnClickListener {
                val currentPosition = bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val previousPosition = selectedPosition
                // The position is read at click time, so it reflects any changes since the last bind.
                selectedPosition = currentPosition
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onDateClick(item)
            }
        }
    }
}
