/*
 * DiffUtil callback for the list of EPG days. It identifies a day by its start and end times and
 * rebinds a row when its title changes.
 */
package alnera.ru.ctv.ui.adapters.utils.diffutils

import androidx.recyclerview.widget.DiffUtil

import alnera.ru.common.domain.models.epg.EpgDayTypeData

class EpgDatesDiffUtil(
    private val oldEpgList: List<EpgDayTypeData>,
    private val newEpgList: List<EpgDayTypeData>
): DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldEpgList.size
    }

    override fun getNewListSize(): Int {
        return newEpgList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both bounds must match, so a day whose end time shifts is treated as one item removed
        // and another inserted.
        return oldEpgList[oldItemPosition].day.timeEnd == newEpgList[newItemPosition].day.timeEnd
                && oldEpgList[oldItemPosition].day.timeStart == newEpgList[newItemPosition].day.timeStart
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The bounds already matched in areItemsTheSame, so in practice dayTitle alone decides
        // whether a matched day is rebound.
        return (oldEpgList[oldItemPosition].day.timeStart == newEpgList[newItemPosition].day.timeStart &&
                oldEpgList[oldItemPosition].day.timeEnd == newEpgList[newItemPosition].day.timeEnd &&
                oldEpgList[oldItemPosition].day.dayTitle ==  newEpgList[newItemPosition].day.dayTitle)
    }

}
