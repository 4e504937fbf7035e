/*
 * Base of the single-choice settings dialogs: each subclass names its type and supplies the title,
 * the option labels, the ids of the option buttons and the preselected index.
 */
package alnera.ru.ctv.Others.SettingsDialog

import android.content.Context

abstract class SettingDialog(private val context: Context, val type: SettingType) {

    abstract fun getItems(): Array<String>

    abstract fun getTitle(): String

    abstract fun getCheckedItem(): Int

    abstract fun getItemIds(): Array<Int?>
}
