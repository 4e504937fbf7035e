/*
 * The programme list inside a channel row of the EPG channels screen. Rows are epg_program_item
 * bound by EpgViewHolder; a click on any row calls onItemClick with its programme. In TV mode the
 * rows take focus when isItemFocusable is set.
 */
package alnera.ru.ctv.ui.fragments.epg.views.epg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.viewholders.EpgViewHolder

class EpgAdapter(
    private val onItemClick: (EpgData) -> Unit,
    private val tvMode: Boolean,
    private val isItemFocusable: Boolean,
) : RecyclerView.Adapter<EpgViewHolder>() {

    private var items: List<EpgData> = emptyList()

    fun updateItems(items: List<EpgData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.epg_program_item, parent, false)
        view.isFocusable = tvMode && isItemFocusable
        return EpgViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val epgData = items[position]
        holder.bind(epgData, null)
        holder.itemView.setOnClickListener { onItemClick(epgData) }
    }
}
