/*
 * The region choice of the onboarding region step and of the settings screen: a plain list of the
 * regions with the user's region checked; a click hands the region on and closes the list.
 */
package alnera.ru.ctv.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import alnera.ru.ctv.R
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.RegionsData

fun showRegionDialog(context: Context, data: UserRegionData, onChosen: (RegionsData) -> Unit): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(R.string.region_choice_title)
        .setSingleChoiceItems(data.regions.map { it.name }.toTypedArray(), data.regionCodeList.indexOf(data.userRegion)) { dialog, which ->
            onChosen(data.regions[which])
            dialog.dismiss()
        }
        .show()
