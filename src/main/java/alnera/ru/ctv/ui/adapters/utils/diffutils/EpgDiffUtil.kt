/*
 * DiffUtil callback for the programme entries of one EPG list. It matches entries by id and
 * current flag, then compares times and title.
 */
package alnera.ru.ctv.ui.adapters.utils.diffutils

import androidx.recyclerview.widget.DiffUtil

import alnera.ru.common.domain.models.epg.EpgData

class EpgDiffUtil(
    private val oldEpgList: List<EpgData>,
    private val newEpgList: List<EpgData>
): DiffUtil.Callback()  {

    override fun getOldListSize(): Int {
        return oldEpgList.size
    }

    override fun getNewListSize(): Int {
        return newEpgList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // isCurrent is part of identity, so an entry that becomes current is handled as a removal
        // plus an insertion, not an in-place update.
        return oldEpgList[oldItemPosition].id == newEpgList[newItemPosition].id &&
                oldEpgList[oldItemPosition].isCurrent() == newEpgList[newItemPosition].isCurrent()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // isCurrent is not compared here, so for matched items only the time span and title decide
        // a rebind.
        return (oldEpgList[oldItemPosition].timeStart == newEpgList[newItemPosition].timeStart &&
                oldEpgList[oldItemPosition].timeStop == newEpgList[newItemPosition].timeStop &&
                    oldEpgList[oldItemPosition].title ==  newEpgList[newItemPosition].title)
    }

}
