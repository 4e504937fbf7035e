/*
 * Supplies the base SettingDialog, tagged SettingType.Gender, with a two-option gender choice: its
 * title, its labels and the preselected index.
 */
package alnera.ru.ctv.Others.SettingsDialog

import android.content.Context
import alnera.ru.ctv.R

class UserGenderDialog(private val context: Context, private val checkedItem: Int) : SettingDialog(context, SettingType.Gender) {

    override fun getItems(): Array<String> {
        return arrayOf(
            context.getString(R.string.user_gender_male),
            context.getString(R.string.user_gender_female)
        )
    }

    override fun getTitle() = context.getString(R.string.about_myself_gender)

    /**
     * A negative index, such as -1 when nothing has been chosen yet, falls back to 0, the first
     * label.
     */
    override fun getCheckedItem() = if (checkedItem < 0) 0 else checkedItem

    override fun getItemIds(): Array<Int?> = arrayOf(R.id.settings_dialogs_button_gender_male, R.id.settings_dialogs_button_gender_female)

}
